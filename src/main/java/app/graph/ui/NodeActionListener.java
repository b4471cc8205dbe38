package app.graph.ui;

import v.graph.Node;

/**
 * Told by an editor action before and after it changes a node.
 */
public interface NodeActionListener {
  /**
   * Called before the change, so the node still has its old state.
   */
  void beforeAction(Node node);

  void afterAction(Node node);
}
