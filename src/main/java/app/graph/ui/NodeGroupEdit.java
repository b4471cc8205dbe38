package app.graph.ui;

import java.util.ArrayList;

/**
 * Walks the members of the group node that starts a run of nodes, once the next group node or the
 * end of the nodes closes the run.
 */
final class NodeGroupEdit extends GroupStep {
  NodeGroupEdit(GroupingContext context, ArrayList<?> nodes) {
    // The first of the nodes is the group node that starts the run.
    super(context, nodes);
  }
}
