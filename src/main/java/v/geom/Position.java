package v.geom;

/**
 * A point of the plane; horizontal() and vertical() are its two components.
 */
public class Position {
  /**
   * The fields are public and writable; horizontal() and vertical() only read them.
   */
  public double x;
  public double y;

  public Position(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public double horizontal() {
    return x;
  }

  public double vertical() {
    return y;
  }
}
