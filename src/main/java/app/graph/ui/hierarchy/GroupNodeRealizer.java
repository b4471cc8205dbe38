package app.graph.ui.hierarchy;

import app.geom.BorderInsets;
import app.graph.ui.NodeRealizer;

/**
 * The realizer of a group or folder node.
 */
public class GroupNodeRealizer extends NodeRealizer implements BorderInsetsRealizer, ConsiderLabelsRealizer {
  private BorderInsets borderInsets = new BorderInsets(0, 0, 0, 0);
  private boolean considerLabels;

  public BorderInsets getBorderInsets() {
    return borderInsets;
  }

  public void setBorderInsets(BorderInsets insets) {
    borderInsets = insets;
  }

  public void setConsiderLabels(boolean considerLabels) {
    this.considerLabels = considerLabels;
  }
}
