package app.graph.ui;

/**
 * Hit-tests a label in world coordinates.
 */
public interface Hoverable {
  /**
   * x and y are in world coordinates, as HitInfo passes them.
   */
  boolean containsPoint(LabelModel label, double x, double y);
}
