package app.graph.geom;

import java.awt.geom.Rectangle2D;

/**
 * An axis-parallel box, such as the bounds of a label.
 */
public class Frame extends Rectangle2D.Double {
  /**
   * Rectangle2D.Double keeps (x, y) as the minimum corner and extends width and height from it.
   */
  public Frame(double x, double y, double width, double height) {
    super(x, y, width, height);
  }
}
