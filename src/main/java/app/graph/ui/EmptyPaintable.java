/*
 * Implements Paintable as a no-op that draws nothing and reports empty bounds.
 */
package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A no-op Paintable implementation.
 */
class EmptyPaintable implements Paintable {

  // ------------------ Paintable implementation
  public void paint(Graphics2D context) {
  }

  /**
   * A width and height of -1 make Rectangle.isEmpty return true.
   */
  public Rectangle getBounds() {
    return new Rectangle(0, 0, -1, -1);
  }
}
