package app.graph.ui;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/**
 * An edge routing strategy that routes straight without bends and
 * orthogonal or curved otherwise.
 */
public class PathEdgeRouter implements EdgeRouter {
  /**
   * Ratio passed to the orthogonal and curved routing; straight routes do not use it.
   */
  private static final double ROUTING_RATIO = 0.75;

  private boolean orthogonal;

  /**
   * Creates a new instance of <code>PathEdgeRouter</code> that creates
   * orthogonal routings.
   */
  public PathEdgeRouter() {
    this(true);
  }

  /**
   * Creates a new instance of <code>PathEdgeRouter</code> with the given
   * orthogonal mode.
   *
   * @param orthogonal The new orthogonal mode for this instance.
   */
  public PathEdgeRouter(boolean orthogonal) {
    this.orthogonal = orthogonal;
  }

  /**
   * Returns whether or not this router produces orthogonal routing.
   *
   * @return <code>true</code> if routing is orthogonal,
   * <code>false</code> otherwise.
   */
  public boolean isOrthogonal() {
    return orthogonal;
  }

  /**
   * Specifies whether or not this router produces orthogonal routing.
   *
   * @param orthogonal Whether or not routing is to be orthogonal.
   */
  public void setOrthogonal(boolean orthogonal) {
    this.orthogonal = orthogonal;
  }

  /**
   * {@inheritDoc}
   */
  public byte route(
      final Edge edge, final BendList bends,
      final GeneralPath path, final Point2D start, final Point2D end) {

    // An edge without bends is always straight, whatever the orthogonal setting.
    if (bends.isEmpty()) {
      return RoutingUtils.routeStraight(edge, path, start, end);
    } else {
      if (isOrthogonal()) {
        return RoutingUtils.routeOrthogonal(edge, path, start, end, ROUTING_RATIO);
      } else {
        return RoutingUtils.routeCurved(edge, path, start, end, ROUTING_RATIO);
      }
    }
  }
}
