package app.graph.ui;

/**
 * Takes the view events of a view manager, such as the views that show its graphs.
 */
public interface EventSink {
  /**
   * Each event names its source manager, its graph and its element.
   */
  void post(ViewEvent event);
}
