package v.graph;

/**
 * A cursor over nodes, under the name editor actions use; graph.base.NodeCursor implements it.
 */
public interface NodeCursor {
  /**
   * Loops run while isValid() holds, calling next() after each node.
   */
  boolean isValid();

  Node node();

  void next();
}
