package app.graph.base;

/**
 * A port, as the events of a graph carry it.
 */
public interface GraphPort {
}
