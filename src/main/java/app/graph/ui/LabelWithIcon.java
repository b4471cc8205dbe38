package app.graph.ui;

/**
 * A node label: placed by a label model and anchor, or at an offset from its node realizer.
 */
public class LabelWithIcon extends LabelModel {
  /**
   * Set by NodeRealizer.addLabel; null until the label is added to a realizer.
   */
  NodeRealizer owner;
  /** 0 corners, 1 internal, 2 sandwich, 3 sides, 4 free, 5 eight positions, 6 edge opposite */
  byte model = 1;
  /** a compass or inside position code, such as 100 centre or 108 north */
  byte anchor = 100;
  double offsetX;
  double offsetY;
  double borderDistance;

  /**
   * Returns the realizer that holds this label, or null.
   */
  public NodeRealizer getNodeOwner() {
    // A label added to a second realizer reports the last one.
    return owner;
  }

  public NodeRealizer getRealizer() {
    return owner;
  }

  public void setModel(byte model) {
    this.model = model;
  }

  public void setAnchor(byte anchor) {
    this.anchor = anchor;
  }

  /**
   * Sets the label's offset from its realizer's upper left corner, for the free model.
   */
  public void setOffset(double dx, double dy) {
    // Other models ignore the offset, so it can be set ahead of switching to the free model.
    offsetX = dx;
    offsetY = dy;
  }

  public void setBorderDistance(double distance) {
    borderDistance = distance;
  }
}
