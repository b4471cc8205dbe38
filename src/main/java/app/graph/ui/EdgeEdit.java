package app.graph.ui;

import graph.base.EdgeCursor;
import graph.base.Node;
import v.reflect.GraphNode;

/**
 * Hands on the edges between the node and the nodes selected before it, each edge once.
 */
final class EdgeEdit implements Step {
  private final GroupingContext context;
  private final Node node;

  EdgeEdit(GroupingContext context, GraphNode node) {
    this.context = context;
    this.node = (Node) node;
  }

  /**
   * All the work is done in one call, and exhaustion is always reported, so the step runs once.
   */
  public boolean isExhausted() {
    for (EdgeCursor ec = node.edges(); ec.ok(); ec.next()) {
      // selection is indexed by node index; an edge to an unselected node is skipped.
      if (context.selection.get(ec.edge().opposite(node).index())) {
        context.pending.add(ec.edge());
      }
    }
    return true;
  }
}
