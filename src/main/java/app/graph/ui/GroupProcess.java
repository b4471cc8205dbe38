package app.graph.ui;

import app.graph.ui.hierarchy.GraphAdapter;

/**
 * Hands the realizers of the members of a group node, or of the nodes of a graph that belong to no
 * group, to an acceptor, then those of the members of the groups among them, one per step.
 */
public final class GroupProcess extends Traversal {
  private final Acceptor acceptor;
  /** The group whose members the newest iterator walks. */
  Object root;

  public GroupProcess(GraphAdapter hierarchy, Object root, Acceptor acceptor) {
    super(hierarchy, null);
    this.acceptor = acceptor;
    // The first step walks the members of the given root.
    steps.add(membersOf(root));
  }

  void hand(Object node) {
    // The node's realizer is taken from the node's own graph.
    acceptor.accept(((Graph) ((graph.base.Node) node).getGraph()).getRealizer((graph.base.Node) node));
  }

  Step membersOf(Object group) {
    // root always names the group of the iterator made last.
    root = group;
    return new GroupingIterator(this);
  }
}
