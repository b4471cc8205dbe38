package app.graph.ui;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/**
 * Makes the path of an edge.
 */
public interface EdgeRouter {
  /**
   * Fills path with the route of the edge from start through its bends to end and returns the kind
   * of route made, one of the codes of RoutingUtils.
   */
  byte route(Edge edge, BendList bends, GeneralPath path, Point2D start, Point2D end);
}
