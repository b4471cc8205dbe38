package app.graph.value;

/**
 * A point whose coordinates are read when asked for.
 */
public interface PointValue {
  /**
   * Coordinates are read at each call, so two calls may differ.
   */
  double getX();

  double getY();
}
