package app.graph.geom;

import app.geom.SimplePoint;

/**
 * A location in world coordinates.
 */
public class Coordinate extends SimplePoint {
  /**
   * Same fields as Position; the type marks world coordinates.
   */
  public Coordinate(double x, double y) {
    super(x, y);
  }
}
