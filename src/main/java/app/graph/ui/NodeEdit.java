package app.graph.ui;

import v.reflect.GraphNode;

/**
 * Hands the node on.
 */
final class NodeEdit implements Step {
  private final GroupingContext context;
  private final GraphNode node;

  NodeEdit(GroupingContext context, GraphNode node) {
    this.context = context;
    this.node = node;
  }

  public boolean isExhausted() {
    context.pending.add(node);
    return true;
  }
}
