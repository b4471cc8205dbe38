package app.graph.ui;

import v.reflect.GraphNode;

/**
 * Hands the node on.
 */
final class NodeEdit extends NodeStep {
  NodeEdit(GroupingContext context, GraphNode node) {
    // The context is the walk whose pending nodes receive this node.
    super(context, node);
  }
}
