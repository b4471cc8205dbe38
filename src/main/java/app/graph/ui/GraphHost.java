package app.graph.ui;

import javax.swing.SwingUtilities;

/**
 * A view with the updater that makes and records its graph's changes. Changes may be made from any
 * thread; update then refreshes and repaints the view on the event thread.
 */
public class GraphHost {
  private final GraphView view;
  private final GraphUpdater updater;

  public GraphHost(GraphView view) {
    this.view = view;
    // The updater works on the graph the view holds at construction.
    this.updater = new GraphUpdater(view.getGraph());
  }

  public static GraphUpdater getUpdater(GraphHost host) {
    return host.updater;
  }

  static GraphView getView(GraphHost host) {
    return host.view;
  }

  public void update() {
    // Only queues the repaint, which runs later on the event thread, so it may be called from any
    // thread.
    SwingUtilities.invokeLater(new RepaintTask(this));
  }
}
