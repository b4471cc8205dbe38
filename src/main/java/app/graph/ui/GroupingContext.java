package app.graph.ui;

import java.util.BitSet;

import app.graph.ui.hierarchy.GraphAdapter;

/**
 * Selects and visits the members of a group node, or the nodes of a graph that belong to no group,
 * with the edges between the nodes selected so far, and the members of the groups among them; one
 * node or edge per step.
 */
public final class GroupingContext extends Traversal {
  final GraphAdapter graph;
  /** The indexes of the nodes selected. */
  final BitSet selection = new BitSet();
  /** The group whose members the newest iterator walks. */
  Object roots;

  public GroupingContext(GraphAdapter graph, Object roots, Visitor visitor) {
    super(graph, visitor);
    this.graph = graph;
    steps.add(membersOf(roots));
  }

  Step membersOf(Object group) {
    roots = group;
    return new GroupedNodeIterator(this);
  }
}
