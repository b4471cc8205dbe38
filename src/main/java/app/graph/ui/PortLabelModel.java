package app.graph.ui;

/**
 * A label model that places a label at a port (a LabelNode) of its node: the parameter names the
 * port and the side of it, the offset is the label's distance from the port.
 */
public class PortLabelModel {
  private final double offset;
  private final boolean localCandidatesEnabled;

  public PortLabelModel(double offset, boolean localCandidatesEnabled) {
    this.offset = offset;
    this.localCandidatesEnabled = localCandidatesEnabled;
  }

  public double getOffset() {
    return offset;
  }

  public boolean isLocalCandidatesEnabled() {
    return localCandidatesEnabled;
  }

  /**
   * True only for PortLabelParameter instances; check it before toParameter, which casts without
   * checking.
   */
  public static boolean isParameter(Object parameter) {
    return parameter instanceof PortLabelParameter;
  }

  public static PortLabelParameter toParameter(Object parameter) {
    return (PortLabelParameter) parameter;
  }

  /**
   * Returns the port of the realizer that the parameter refers to, or null.
   */
  public static LabelNode findLabel(NodeRealizer realizer, PortLabelParameter parameter) {
    // A node that is no LabelNode, or a port with no label value on this realizer, gives null.
    if (parameter.node instanceof LabelNode && realizer.getLabelValue((LabelNode) parameter.node) != null) {
      return (LabelNode) parameter.node;
    }
    return null;
  }
}
