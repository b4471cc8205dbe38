package v.geom;

import app.geom.SimplePoint;

/**
 * A point with double coordinates under the name attachment callers use.
 */
public class Point extends SimplePoint {
  /**
   * Both coordinates pass unchanged to SimplePoint, which holds them.
   */
  public Point(double x, double y) {
    super(x, y);
  }
}
