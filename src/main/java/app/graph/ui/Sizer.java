package app.graph.ui;

import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

/**
 * Measures a label's content size and grows bounds to the label.
 */
public interface Sizer {
  void measure(LabelModel label, FontRenderContext frc);

  /**
   * Grows bounds in place so the label fits inside them.
   */
  void fitBounds(LabelModel label, Rectangle2D bounds);
}
