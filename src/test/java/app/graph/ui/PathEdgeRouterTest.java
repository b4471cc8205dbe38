/*
 * Checks how PathEdgeRouter shapes an edge path between the fixed ends 0,0 and 100,50. With no
 * bends the path is a straight line. With one bend the default router builds orthogonal segments,
 * and with orthogonal off it builds cubic curves through the bend. A second test checks
 * BoxAnimation's interpolation of position, size and angle between two rotated boxes.
 */
package app.graph.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import graph.base.Edge;

import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.geom.SimplePoint;

public class PathEdgeRouterTest {
  private static final Point2D START = new Point2D.Double(0, 0), END = new Point2D.Double(100, 50);

  /** Returns the segments of the path, each as its type followed by its end point. */
  private static List<String> segments(GeneralPath path) {
    List<String> segments = new ArrayList<String>();
    double[] c = new double[6];
    for (PathIterator it = path.getPathIterator(null); !it.isDone(); it.next()) {
      int type = it.currentSegment(c);
      // A cubic's end point is in c[4] and c[5], and the other types' in c[0] and c[1].
      int end = type == PathIterator.SEG_CUBICTO ? 4 : 0;
      segments.add(type + " " + c[end] + "," + c[end + 1]);
    }
    return segments;
  }

  @Test
  public void routesStraightWithoutBendsElseOrthogonalOrCurvedThroughTheBends() {
    Graph graph = new Graph();
    Edge edge = graph.createEdge(graph.createNode(), graph.createNode());
    GeneralPath path = new GeneralPath();
    BendList bends = new BendList();
    // Given false and an empty bend list, the router reports STRAIGHT and draws a single line to
    // the end.
    assertEquals(RoutingUtils.STRAIGHT, new PathEdgeRouter(false).route(edge, bends, path, START, END));
    assertEquals(Arrays.asList("0 0.0,0.0", "1 100.0,50.0"), segments(path));

    bends.add(new SimplePoint(40, 30));
    // The bends are also set on the edge's realizer as well as passed to route.
    graph.getEdgeRealizer(edge).setPoints(bends);
    PathEdgeRouter router = new PathEdgeRouter();
    // The router built with no arguments routes orthogonally. Worked through, the leg from x 0 to
    // 40 jogs at x 30, and the leg from 40 to 100 jogs at 40 + 0.75 × 60 = 85.
    assertEquals(RoutingUtils.ORTHOGONAL, router.route(edge, bends, path, START, END));
    // each jog lies at three quarters of the way between two points
    assertEquals(Arrays.asList("0 0.0,0.0", "1 30.0,0.0", "1 30.0,30.0", "1 40.0,30.0",
        "1 85.0,30.0", "1 85.0,50.0", "1 100.0,50.0"), segments(path));

    router.setOrthogonal(false);
    assertEquals(RoutingUtils.CURVED, router.route(edge, bends, path, START, END));
    assertEquals(Arrays.asList("0 0.0,0.0", "3 40.0,30.0", "3 100.0,50.0"), segments(path));
    // smooth at the bend: the control points on both sides lie on one line through it
    PathIterator it = path.getPathIterator(null);
    double[] in = new double[6], out = new double[6];
    // Skips the moveTo, then reads the first cubic's control point next to the bend (in[2], in[3])
    // and the second cubic's control point next to it (out[0], out[1]).
    it.next();
    it.currentSegment(in);
    it.next();
    it.currentSegment(out);
    // A zero cross product of the two offsets from the bend 40,30 means both control points lie on
    // one line through it.
    assertEquals((30 - in[3]) * (out[0] - 40), (out[1] - 30) * (40 - in[2]), 1e-9);
  }

  @Test
  public void animatedBoxTurnsTheShorterWayAndEndsAtTheTarget() {
    app.geom.RotatedBox from = new app.geom.RotatedBox(new app.graph.geom.RotatedBox(0, 0, 10, 10, 0, -1));
    app.geom.RotatedBox to = new app.geom.RotatedBox(new app.graph.geom.RotatedBox(100, 50, 20, 30, 0, -1));
    from.setAngle(0.1);
    to.setAngle(6.0);
    BoxAnimation animation = new BoxAnimation(from, to);
    app.geom.RotatedBox box = animation.at(0.5);
    // Going straight from 0.1 to 6.0 would turn 5.9, which is more than π. The target is therefore
    // taken as 6.0 − 2π ≈ −0.283, and halfway is about 0.1 − 0.192.
    assertEquals(0.1 + 0.5 * (6.0 - 2 * Math.PI - 0.1), box.getAngle(), 1e-9);
    // Halfway, the position is the midpoint 50,25 while the size is still the start's 10 by 10.
    assertArrayEquals(new double[] {50, 25, 10, 10},
        new double[] {box.getX(), box.getY(), box.getWidth(), box.getHeight()}, 1e-9);
    box = animation.at(1);
    assertArrayEquals(new double[] {100, 50, 20, 30},
        new double[] {box.getX(), box.getY(), box.getWidth(), box.getHeight()}, 1e-9);
    // At 0 the box is back at the start's position and size.
    box = animation.at(0);
    assertArrayEquals(new double[] {0, 0, 10, 10},
        new double[] {box.getX(), box.getY(), box.getWidth(), box.getHeight()}, 1e-9);
  }
}
