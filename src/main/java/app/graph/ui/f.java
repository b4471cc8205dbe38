package app.graph.ui;

/**
 * A renderer of a GenericNodeRealizer configuration (RealizerConfigRegistry), keyed by this interface.
 */
public interface f {
}
