package app.graph.ui;

/**
 * A component of a routing configuration (RouterRegistry), keyed by this interface.
 */
public interface MH {
}
