package app.graph.base;

/**
 * An edge, as the events of a graph carry it.
 */
public interface GraphEdge {
}
