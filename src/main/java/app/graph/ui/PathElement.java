package app.graph.ui;

import java.awt.geom.AffineTransform;

/**
 * One segment of a linked path: its PathIterator segment type, its points and the element after it.
 */
final class PathElement {
  PathElement next;
  private final int type;
  private final double[] coords;

  PathElement(int type, double... coords) {
    this.type = type;
    this.coords = coords;
  }

  /**
   * Links a new element after this one and returns it.
   */
  PathElement append(int type, double... coords) {
    next = new PathElement(type, coords);
    return next;
  }

  /**
   * Writes the points into data, transformed by t unless t is null, and returns the segment type;
   * data must hold at least coords.length values.
   */
  int currentSegment(double[] data, AffineTransform t) {
    if (t == null) {
      System.arraycopy(coords, 0, data, 0, coords.length);
    } else {
      // coords holds x, y pairs, so six values are transformed as three points.
      t.transform(coords, 0, data, 0, coords.length / 2);
    }
    return type;
  }

  int currentSegment(float[] data, AffineTransform t) {
    if (t == null) {
      for (int i = 0; i < coords.length; i++) {
        data[i] = (float) coords[i];
      }
    } else {
      t.transform(coords, 0, data, 0, coords.length / 2);
    }
    return type;
  }
}
