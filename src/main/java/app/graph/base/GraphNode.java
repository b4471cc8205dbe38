package app.graph.base;

/**
 * A node, as the events of a graph carry it.
 */
public interface GraphNode {
}
