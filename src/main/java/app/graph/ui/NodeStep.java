package app.graph.ui;

import app.graph.Node;

/**
 * Hands the node on.
 */
final class NodeStep implements Step {
  private final GroupProcess owner;
  private final Node node;

  NodeStep(GroupProcess owner, Node node) {
    this.owner = owner;
    this.node = node;
  }

  public boolean execute() {
    owner.blocked.add(node);
    return true;
  }
}
