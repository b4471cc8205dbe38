package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something a view paints, such as a shape, a mark or a handle, inside its bounds.
 */
public interface Paintable {
  void paint(Graphics2D g);

  /**
   * paint should draw only inside these bounds.
   */
  Rectangle getBounds();
}
