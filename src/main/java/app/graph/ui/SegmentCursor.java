package app.graph.ui;

/**
 * A cursor over segments of edge paths.
 */
public interface SegmentCursor {
  boolean ok();

  /**
   * Returns the segment under the cursor; next moves on, ok tells whether one is left.
   */
  Segment current();

  void next();
}
