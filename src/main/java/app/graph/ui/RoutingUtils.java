package app.graph.ui;

import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills the path of an edge from its start through the bends its view graph holds for it to its
 * end, straight, orthogonal or curved, and returns the kind of path made.
 */
public final class RoutingUtils {
  public static final byte STRAIGHT = 0;
  public static final byte ORTHOGONAL = 1;
  public static final byte CURVED = 2;

  private RoutingUtils() {
  }

  /**
   * A line from start to end; the bends are not read.
   */
  public static byte routeStraight(Edge edge, GeneralPath path, Point2D start, Point2D end) {
    // Only start and end are used; the edge and its bends are not read.
    PathElement first = new PathElement(PathIterator.SEG_MOVETO, start.getX(), start.getY());
    first.append(PathIterator.SEG_LINETO, end.getX(), end.getY());
    fill(path, first);
    return STRAIGHT;
  }

  /**
   * Lines through the bends. Two points that share neither x nor y are joined by a horizontal, a
   * vertical and a horizontal line, the vertical one at ratio of the way from the first point.
   */
  public static byte routeOrthogonal(Edge edge, GeneralPath path, Point2D start, Point2D end,
      double ratio) {
    List<Point2D> points = points(edge, start, end);
    PathElement first = new PathElement(PathIterator.SEG_MOVETO, start.getX(), start.getY());
    PathElement last = first;
    // Each pass joins points i-1 and i; with no bends there is one pass, from start to end.
    for (int i = 1; i < points.size(); i++) {
      Point2D a = points.get(i - 1);
      Point2D b = points.get(i);
      // A pair on a common x or y is already one straight line and needs no elbow.
      if (a.getX() != b.getX() && a.getY() != b.getY()) {
        // Example: a (0, 0), b (10, 20), ratio 0.5 gives x 5, so the path runs to (5, 0), (5, 20),
        // then (10, 20).
        double x = a.getX() + ratio * (b.getX() - a.getX());
        last = last.append(PathIterator.SEG_LINETO, x, a.getY())
            .append(PathIterator.SEG_LINETO, x, b.getY());
      }
      last = last.append(PathIterator.SEG_LINETO, b.getX(), b.getY());
    }
    fill(path, first);
    return ORTHOGONAL;
  }

  /**
   * A smooth curve through the bends: a cubic piece between each two points that leaves each point
   * along the line from the point before it to the point after it, the farther the greater ratio.
   */
  public static byte routeCurved(Edge edge, GeneralPath path, Point2D start, Point2D end,
      double ratio) {
    List<Point2D> points = points(edge, start, end);
    PathElement first = new PathElement(PathIterator.SEG_MOVETO, start.getX(), start.getY());
    PathElement last = first;
    // With ratio 1 the control points are the Catmull-Rom ones, offset by a sixth of the
    // neighbours' difference.
    double k = ratio / 6;
    for (int i = 1; i < points.size(); i++) {
      // At the ends the missing neighbour is clamped to the end point itself, so the first and
      // last pieces lean only on their own points.
      Point2D before = points.get(Math.max(i - 2, 0));
      Point2D a = points.get(i - 1);
      Point2D b = points.get(i);
      Point2D after = points.get(Math.min(i + 1, points.size() - 1));
      last = last.append(PathIterator.SEG_CUBICTO,
          a.getX() + k * (b.getX() - before.getX()), a.getY() + k * (b.getY() - before.getY()),
          b.getX() - k * (after.getX() - a.getX()), b.getY() - k * (after.getY() - a.getY()),
          b.getX(), b.getY());
    }
    fill(path, first);
    return CURVED;
  }

  private static List<Point2D> points(Edge edge, Point2D start, Point2D end) {
    List<Point2D> points = new ArrayList<Point2D>();
    points.add(start);
    // Bends come from the edge's realizer in its graph, which must be a Graph.
    points.addAll(((Graph) edge.getGraph()).getEdgeRealizer(edge).getPoints());
    points.add(end);
    return points;
  }

  private static void fill(GeneralPath path, PathElement first) {
    // Reset first, so the path holds only this route.
    path.reset();
    // Keeps the path's winding rule; false starts a new subpath instead of joining one.
    path.append(new LinkedPathIterator(first, null, path.getWindingRule()), false);
  }
}
