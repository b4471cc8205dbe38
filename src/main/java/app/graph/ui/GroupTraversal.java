package app.graph.ui;

import java.util.concurrent.atomic.AtomicInteger;

import app.graph.ui.hierarchy.GraphAdapter;
import v.reflect.Element;

/**
 * Visits the members of a group node, or the nodes of a graph that belong to no group, and the
 * members of the groups among them, each group's right after the group, one element per step.
 */
public final class GroupTraversal extends Traversal {
  /** The key of the element walked last. */
  final AtomicInteger currentKey = new AtomicInteger(-1);
  private Object root;

  public GroupTraversal(GraphAdapter hierarchy, Object root, Visitor visitor) {
    super(hierarchy, visitor);
    steps.add(membersOf(root));
  }

  /**
   * Returns the group whose members the newest walker walks.
   */
  static Object getRoot(GroupTraversal traversal) {
    return traversal.root;
  }

  void visit(Element element) {
    // The element is only queued in pending, not handed on at once.
    pending.add(element);
  }

  Step membersOf(Object group) {
    // root always names the group of the walker made last.
    root = group;
    return new NodeWalker(this);
  }
}
