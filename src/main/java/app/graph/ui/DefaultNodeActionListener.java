package app.graph.ui;

import v.graph.Node;

/**
 * The listener an editor action starts with: it does nothing, and subclasses override the hooks
 * they need.
 */
public class DefaultNodeActionListener implements NodeActionListener {
  /**
   * Both hooks are empty, so an override needs no super call.
   */
  public void beforeAction(Node node) {
  }

  public void afterAction(Node node) {
  }
}
