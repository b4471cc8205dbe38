package app.graph.ui;

import app.geom.RotatedBox;

/**
 * Moves an oriented box from one box to another. Part way it has the blend of their locations and
 * is turned the shorter way round from the first angle toward the second; at the end it has the
 * location and size of the second box.
 */
public class BoxAnimation {
  private final ArcInterpolator interpolator;

  public BoxAnimation(RotatedBox from, RotatedBox to) {
    interpolator = new ArcInterpolator(from, to);
  }

  /**
   * Returns the box at time t, from 0 at the start to 1 at the end; it is the same box on each call.
   */
  public RotatedBox at(double t) {
    interpolator.interpolate(1 - t, t);
    // The same object is returned each time, so a caller that keeps a box must copy it before the
    // next call.
    return interpolator.arc;
  }
}
