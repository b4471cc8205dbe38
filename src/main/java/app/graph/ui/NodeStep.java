/*
 * Executing adds the node to the owning traversal's pending collection and always returns true.
 */
package app.graph.ui;

/**
 * Hands the node on.
 */
class NodeStep implements Step {
  private final Traversal owner;
  private final Object node;

  NodeStep(Traversal owner, Object node) {
    this.owner = owner;
    this.node = node;
  }

  public boolean execute() {
    owner.pending.add(node);
    return true;
  }
}
