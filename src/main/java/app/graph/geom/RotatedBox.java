package app.graph.geom;

/**
 * An oriented box. (x, y) is its lower-left corner in reading direction and (sin, cos) the
 * direction of its up side, so sin 0 and cos -1 is an upright box and cos 1 one turned upside
 * down.
 */
public class RotatedBox {
  private double x;
  private double y;
  private double width;
  private double height;
  private double sin;
  private double cos;

  public RotatedBox(double x, double y, double width, double height, double sin, double cos) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.sin = sin;
    this.cos = cos;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getWidth() {
    return width;
  }

  public double getHeight() {
    return height;
  }

  public double getSin() {
    return sin;
  }

  public double getCos() {
    return cos;
  }

  /**
   * Moves the corner only; the direction and size stay.
   */
  public void setLocation(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public void setSize(double width, double height) {
    this.width = width;
    this.height = height;
  }

  /**
   * Returns the clockwise turn of the box in radians, 0 for an upright box.
   */
  public double getAngle() {
    // For upright (0, -1), atan2(0, 1) is 0; upside down (0, 1) gives pi.
    return Math.atan2(sin, -cos);
  }

  /**
   * Inverse of getAngle: angle 0 stores sin 0, cos -1, always a unit vector.
   */
  public void setAngle(double angle) {
    sin = Math.sin(angle);
    cos = -Math.cos(angle);
  }

  /**
   * Whether the point lies inside the box; with closed set, points on its border count too.
   */
  public boolean contains(double px, double py, boolean closed) {
    // Offsets from the lower-left corner, projected onto the box axes below.
    double dx = px - x;
    double dy = py - y;
    // along the reading direction (-cos, sin) and along the up side (sin, cos)
    double u = -cos * dx + sin * dy;
    // For the upright box u = dx and v = -dy, so up is negative y. A box at (0, 10) sized 4 by 2
    // contains (1, 9).
    double v = sin * dx + cos * dy;
    // u and v are true lengths only when (sin, cos) has length 1.
    if (closed) {
      return u >= 0 && u <= width && v >= 0 && v <= height;
    }
    // Open test: a point with u = 0 or v = height is outside.
    return u > 0 && u < width && v > 0 && v < height;
  }
}
