package v.B.t;

/**
 * A renderer of a GenericNodeRealizer configuration (app.graph.ui.RealizerConfigRegistry), keyed by
 * this interface.
 */
public interface tq {
}
