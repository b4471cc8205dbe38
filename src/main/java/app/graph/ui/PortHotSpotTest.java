package app.graph.ui;

/**
 * Hit-tests the hot spots of a port; one of a node port configuration's components (NodePortConfigs).
 */
public interface PortHotSpotTest {
}
