package app.graph.ui;

import java.util.HashMap;
import java.util.Map;

import app.graph.base.GraphModel;

/**
 * Tells an event sink of the changes of a root graph and of the graphs it tracks, such as the inner
 * graphs of folder nodes, as view events.
 */
public class ViewManager {
  private final GraphModel root;
  private final HashMap<Object, Object> tracked = new HashMap<Object, Object>();
  private final GraphEventDispatcher dispatcher;

  public ViewManager(GraphModel root, EventSink sink) {
    this.root = root;
    this.dispatcher = new GraphEventDispatcher(this, sink);
    // One dispatcher listens to the root and to every tracked graph, so all events reach the same
    // sink.
    root.addGraphListener(dispatcher);
  }

  /**
   * Tracks the inner graph of the folder node too.
   */
  public void track(graph.base.Node folder) {
    Graph inner = ((Graph) folder.getGraph()).getHierarchy().getInnerGraph(folder);
    // Keyed by the inner graph, with its folder node as the value; tracking the same graph again
    // replaces the entry.
    tracked.put(inner, folder);
    inner.addGraphListener(dispatcher);
  }

  static GraphModel rootOf(ViewManager manager) {
    return manager.root;
  }

  /**
   * Returns the tracked graphs, each with the folder node it belongs to.
   */
  static Map<Object, Object> trackedElements(ViewManager manager) {
    // Returns the live map, not a copy.
    return manager.tracked;
  }
}
