package app.graph.ui;

/**
 * The place of a label by a PortLabelModel: the port, as its realizer's label value for it, and the
 * side of the port (0 north, 1 south, 2 east, 3 west, 4 center).
 */
public class PortLabelParameter {
  /**
   * Held as Object; findLabel accepts it only if it is a LabelNode.
   */
  final Object node;
  final byte position;

  public PortLabelParameter(Object node, byte position) {
    this.node = node;
    this.position = position;
  }

  public byte getPosition() {
    return position;
  }
}
