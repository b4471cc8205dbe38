/*
 * Stores the settings of a group or folder node's realizer: border insets, whether labels count,
 * the closed flag and whether bounds fit the members. GraphAdapter sets closed when a node gets an
 * inner graph.
 */
package app.graph.ui.hierarchy;

import app.geom.BorderInsets;
import app.graph.ui.NodeRealizer;
import v.B.t.BoundsPolicy;
import v.B.t.FoldableRealizer;

/**
 * The realizer of a group or folder node.
 */
public class GroupNodeRealizer extends NodeRealizer implements BorderInsetsRealizer, ConsiderLabelsRealizer, FoldableRealizer, BoundsPolicy {
  /**
   * Zero insets by default; setBorderInsets keeps the given object as is, null included.
   */
  private BorderInsets borderInsets = new BorderInsets(0, 0, 0, 0);
  private boolean considerLabels;

  public BorderInsets getBorderInsets() {
    return borderInsets;
  }

  public void setBorderInsets(BorderInsets insets) {
    borderInsets = insets;
  }

  public boolean isConsiderLabels() {
    return considerLabels;
  }

  public void setConsiderLabels(boolean considerLabels) {
    this.considerLabels = considerLabels;
  }

  private boolean closed;
  /**
   * True by default, until setEnabled(false).
   */
  private boolean fitsMembers = true;

  public boolean isClosed() {
    return closed;
  }

  public void setClosed(boolean closed) {
    this.closed = closed;
  }

  /**
   * Tells whether computeBounds fits the box around the group's members.
   */
  public boolean isEnabled() {
    return fitsMembers;
  }

  public void setEnabled(boolean fitsMembers) {
    this.fitsMembers = fitsMembers;
  }

  /**
   * Returns this realizer, so policy and realizer share one state.
   */
  public BoundsPolicy getBoundsPolicy() {
    return this;
  }
}
