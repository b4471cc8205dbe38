package app.graph.ui;

/**
 * Paints a port (a LabelNode); one of a node port configuration's components (NodePortConfigs).
 */
public interface PortPainter {
}
