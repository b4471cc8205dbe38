package app.graph.ui;

import graph.base.Node;

/**
 * What a drag carries: a node and the graph it is dragged from.
 */
final class TransferSource {
  /**
   * The graph the node is dragged from.
   */
  final Graph graph;
  final Node node;

  TransferSource(Graph graph, Node node) {
    this.graph = graph;
    this.node = node;
  }
}
