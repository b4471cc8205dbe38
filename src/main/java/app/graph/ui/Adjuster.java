package app.graph.ui;

import v.util.ScaleTarget;

/**
 * A value that moves toward a target; a scale it receives becomes its target.
 */
interface Adjuster extends ScaleTarget {
  void setTarget(double target);

  /**
   * For an adjuster, scaling and setting the target are the same.
   */
  default void setScale(double scale) {
    setTarget(scale);
  }
}
