package app.graph.ui;

import v.reflect.GraphNode;
import v.util.ObjectFilter;

/**
 * Accepts the nodes contained in the given graph.
 */
class GraphNodeFilter implements ObjectFilter {
  /**
   * The graph is fixed at construction and decides every later accept call.
   */
  GraphNodeFilter(Graph graph) {
    this.graph = graph;
  }

  public boolean accept(Object node) {
    // Anything that is not a GraphNode throws ClassCastException instead of being rejected.
    return graph.contains((GraphNode) node);
  }

  private final Graph graph;
}
