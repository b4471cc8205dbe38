package app.graph.geom;

/**
 * The oriented box under the name its text and icon callers use.
 */
public class Rect extends RotatedBox {
  /**
   * Creates an upright box.
   */
  public Rect(double x, double y, double width, double height) {
    // sin 0 and cos -1 is the upright direction of RotatedBox.
    super(x, y, width, height, 0, -1);
  }

  public Rect(double x, double y, double width, double height, double sin, double cos) {
    super(x, y, width, height, sin, cos);
  }
}
