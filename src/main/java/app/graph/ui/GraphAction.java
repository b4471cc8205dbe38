package app.graph.ui;

/**
 * Puts the nodes or edges it collected from one graph into another.
 */
interface GraphAction {
  /**
   * GraphModel calls it with the graph that is to receive the collected items.
   */
  void addEdges(app.graph.Graph graph);
}
