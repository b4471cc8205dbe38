package v.graph;

/**
 * A node of a graph, under the name editor actions use; graph.base.Node implements it.
 */
public interface Node extends app.reflect.Node, diagram.base.Node {
  /**
   * Has the same signature as GraphNode.index(), so one method satisfies both.
   */
  int index();
}
