package app.graph.value;

/**
 * A point value that stays where it was created.
 */
public final class PointValues implements PointValue {
  private final double x;
  private final double y;

  private PointValues(double x, double y) {
    this.x = x;
    this.y = y;
  }

  /**
   * The returned point never changes, because both coordinates are final.
   */
  public static PointValue create(double x, double y) {
    return new PointValues(x, y);
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }
}
