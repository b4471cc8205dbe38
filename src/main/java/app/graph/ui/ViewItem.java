package app.graph.ui;

/**
 * Something that shows a graph, such as a view, and is updated after the graph changed.
 */
public interface ViewItem {
  /**
   * Called after the graph changed, to bring what it shows up to date.
   */
  void update();
}
