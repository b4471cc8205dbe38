package v.geom;

/**
 * The axis-parallel box of app.graph.geom under the name port callers use.
 */
public class Frame extends app.graph.geom.Frame {
  /**
   * All four values pass unchanged to app.graph.geom.Frame.
   */
  public Frame(double x, double y, double width, double height) {
    super(x, y, width, height);
  }
}
