package app.graph.ui;

import java.util.Collections;
import java.util.List;

import v.reflect.Element;

/**
 * Walks the members of each group node among its nodes, one group after the other; each group's
 * members are walked by a step put on top of the owner's steps.
 */
class GroupStep implements Step {
  private final Traversal owner;
  private final List<?> nodes;
  private int next;

  GroupStep(Traversal owner, List<?> nodes) {
    this.owner = owner;
    this.nodes = nodes;
  }

  GroupStep(Traversal owner, Element group) {
    this(owner, Collections.singletonList(group));
  }

  public boolean execute() {
    // next is kept between calls, so a later execute resumes with the node after the group that
    // stopped.
    while (next < nodes.size()) {
      Object node = nodes.get(next++);
      if (owner.hierarchy.isGroupNode(node)) {
        Step members = owner.membersOf(node);
        owner.steps.add(members);
        // On false, the members step stays on the owner's steps to be resumed; it is removed only
        // when it finishes.
        if (!members.execute()) {
          return false;
        }
        owner.steps.remove(members);
      }
    }
    return true;
  }
}
