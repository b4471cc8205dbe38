package app.graph.ui;

import app.geom.SimplePoint;

/**
 * A point with double coordinates, such as the offset of an edge end from its node's centre.
 */
public class PointD extends SimplePoint {
  /**
   * Passes x and y unchanged to SimplePoint.
   */
  public PointD(double x, double y) {
    super(x, y);
  }
}
