package app.graph.ui;

import java.util.ArrayList;

/**
 * Walks the members of the group node that closes a run of nodes.
 */
final class NodeGroupEdit extends GroupStep {
  NodeGroupEdit(GroupingContext context, ArrayList<?> nodes) {
    super(context, nodes);
  }
}
