package v.reflect;

/**
 * A node of a graph, as GraphML handlers and the walks over group hierarchies see it;
 * graph.base.Node is one.
 */
public interface GraphNode extends Element {
  /**
   * Has the same signature as v.graph.Node.index(), so one method satisfies both.
   */
  int index();
}
