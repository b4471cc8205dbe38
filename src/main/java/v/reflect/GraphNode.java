package v.reflect;

/**
 * A node of a graph, as GraphML handlers see it; graph.base.Node is one.
 */
public interface GraphNode {
}
