package app.graph.ui;

/**
 * Tells whether a point lies in a port; one of a node port configuration's components (NodePortConfigs).
 */
public interface PortContainsTest {
}
