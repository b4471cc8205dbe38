package app.graph.ui;

/**
 * Handles changes of a port's selection; one of a node port configuration's components (NodePortConfigs).
 */
public interface PortSelectionHandler {
}
