package app.graph.ui;

import java.util.ArrayList;

import app.graph.ui.hierarchy.GraphAdapter;

/**
 * A walk over a group hierarchy done in steps. The walk keeps a stack of steps, and the elements it
 * reached wait in pending: each call of step hands on the first of them, or, when none waits, runs
 * the step on top of the stack once and takes it off when it is finished.
 */
public abstract class Traversal {
  final GraphAdapter hierarchy;
  final ArrayList<Object> steps = new ArrayList<Object>();
  final ArrayList<Object> pending = new ArrayList<Object>();
  private final Visitor visitor;

  Traversal(GraphAdapter hierarchy, Visitor visitor) {
    this.hierarchy = hierarchy;
    this.visitor = visitor;
  }

  /**
   * Does one piece of the walk; returns true when the walk is over.
   */
  public boolean step() {
    if (!pending.isEmpty()) {
      // Reached elements go out before any more walking, one per call, oldest first.
      hand(pending.remove(0));
    } else if (!steps.isEmpty()) {
      // Only the top step runs, so steps pushed later finish before those under them.
      Step top = (Step) steps.get(steps.size() - 1);
      if (top.execute()) {
        // A step that returns false stays on top and runs again on the next call.
        steps.remove(top);
      }
    }
    // Over only when nothing waits and no step is left.
    return pending.isEmpty() && steps.isEmpty();
  }

  /**
   * Hands a reached element on to the visitor.
   */
  void hand(Object element) {
    visitor.visit((TreeElement) element);
  }

  /**
   * Returns the step that walks the members of the group node.
   */
  abstract Step membersOf(Object group);
}
