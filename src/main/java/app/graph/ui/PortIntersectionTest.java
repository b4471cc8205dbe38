package app.graph.ui;

/**
 * Intersects a line with a port; one of a node port configuration's components (NodePortConfigs).
 */
public interface PortIntersectionTest {
}
