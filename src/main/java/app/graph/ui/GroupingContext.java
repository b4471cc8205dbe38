package app.graph.ui;

import java.util.BitSet;

import app.graph.ui.hierarchy.GraphAdapter;

/**
 * Selects and visits the members of a group node, or the nodes of a graph that belong to no group,
 * with the edges between the nodes selected so far, and the members of the groups among them; one
 * node or edge per step.
 */
public final class GroupingContext extends Traversal {
  /** The indexes of the nodes selected. */
  final BitSet selection = new BitSet();
  /** The group whose members the newest iterator walks. */
  Object root;

  public GroupingContext(GraphAdapter hierarchy, Object root, Visitor visitor) {
    super(hierarchy, visitor);
    steps.add(membersOf(root));
  }

  Step membersOf(Object group) {
    // root always names the group of the iterator made last.
    root = group;
    return new GroupedNodeIterator(this);
  }
}
