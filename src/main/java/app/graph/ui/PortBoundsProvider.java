package app.graph.ui;

/**
 * Gives the bounds of a port; one of a node port configuration's components (NodePortConfigs).
 */
public interface PortBoundsProvider {
}
