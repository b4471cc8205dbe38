/*
 * Runs one update of a minimal container over a five-node, nine-edge graph with cycles. The layout
 * must leave node centres and bend points on a 5-unit grid, keep every pair of nodes at least 5
 * apart on some axis, and route each edge with only horizontal and vertical segments. The
 * registered item must get prepareUpdate and then update, once each. A layouter that throws must
 * have its exception printed to standard error, and the item must still get both calls.
 */
package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.base.Position;
import app.base.Vector;
import app.layout.Layouter;
import graph.base.Edge;
import graph.base.Node;
import graph.layout.LayoutGraph;

import java.awt.geom.Point2D;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BaseContainerTest {
  /**
   * Both context getters return the same graph, the coordinate conversions return their input
   * unchanged, and doLayout does nothing.
   */
  static class Host extends BaseContainer {
    final Graph graph = new Graph();

    public UpdatableGraph getFallbackContext() {
      return graph;
    }

    public UpdatableGraph getContext() {
      return graph;
    }

    protected void doLayout() {
    }

    public Position toNativeInput(Position input) {
      return input;
    }

    public Position fromNativeInput(Position input) {
      return input;
    }

    public Vector toNativeOutput(Vector output) {
      return output;
    }

    public Vector fromNativeOutput(Vector output) {
      return output;
    }
  }

  /**
   * Records the order of its calls, so a test can see that prepareUpdate came before update and
   * that each ran once.
   */
  static class Item implements UpdatableItem {
    final List<String> calls = new ArrayList<String>();

    public void prepareUpdate() {
      calls.add("prepare");
    }

    public void update() {
      calls.add("update");
    }
  }

  private static Host host(Item item) {
    Host host = new Host();
    Node[] v = new Node[5];
    for (int i = 0; i < v.length; i++) {
      v[i] = host.graph.createNode();
    }
    // Each pair is a source and target index into v. {0,4} and {4,0} form a cycle of two, and
    // {3,1} and {4,1} run back against the other edges, so the graph is not acyclic.
    int[][] edges = {{0, 1}, {0, 2}, {1, 3}, {2, 3}, {3, 4}, {0, 4}, {4, 0}, {3, 1}, {4, 1}};
    for (int[] e : edges) {
      host.graph.createEdge(v[e[0]], v[e[1]]);
    }
    host.graph.addItem(item);
    return host;
  }

  /**
   * True when value is within 1e-9 of a multiple of 5. For example, 15 gives 3 - 3 = 0 and passes,
   * while 17 gives 3.4 - 3 = 0.4 and fails.
   */
  private static boolean onGrid(double value) {
    return Math.abs(value / 5 - Math.rint(value / 5)) < 1e-9;
  }

  @Test
  public void updateLaysOutOrthogonallyOnTheGridAndUpdatesEveryItem() {
    Item item = new Item();
    Host host = host(item);
    Graph g = host.graph;
    host.update();

    Node[] v = g.getNodeArray();
    for (int i = 0; i < v.length; i++) {
      assertTrue(onGrid(g.getCenterX(v[i])) && onGrid(g.getCenterY(v[i])));
      for (int j = i + 1; j < v.length; j++) {
        // gapX is the horizontal space between the two boxes, whichever one is on the left, and it
        // is negative when they overlap in x. For example, x 0 width 30 and x 40 give 40 - 0 - 30
        // = 10. A pair passes when either gap reaches 5, so nodes may overlap on one axis but not
        // on both.
        double gapX = Math.max(g.getX(v[j]) - g.getX(v[i]) - g.getWidth(v[i]), g.getX(v[i]) - g.getX(v[j]) - g.getWidth(v[j]));
        double gapY = Math.max(g.getY(v[j]) - g.getY(v[i]) - g.getHeight(v[i]), g.getY(v[i]) - g.getY(v[j]) - g.getHeight(v[j]));
        assertTrue(v[i] + " and " + v[j] + " too close", Math.max(gapX, gapY) >= 5 - 1e-9);
      }
    }
    int bends = 0;
    for (Edge e : g.getEdgeArray()) {
      List<Point2D.Double> path = g.getEdgeRealizer(e).getPath();
      for (int i = 1; i < path.size(); i++) {
        Point2D.Double a = path.get(i - 1), b = path.get(i);
        // Coordinates are compared without tolerance, so a segment whose ends differ by any amount
        // on both axes counts as slanted.
        assertTrue(e + " has a slanted segment", a.x == b.x || a.y == b.y);
      }
      for (Point2D.Double p : g.getPoints(e)) {
        assertTrue(onGrid(p.x) && onGrid(p.y));
        bends++;
      }
    }
    // At least one bend must exist, so the grid check on bend points cannot pass without checking
    // anything.
    assertTrue(bends > 0);
    assertEquals(java.util.Arrays.asList("prepare", "update"), item.calls);
  }

  @Test
  public void failingLayouterIsCapturedAndTheUpdateEnds() {
    Item item = new Item();
    Host host = host(item);
    // Replaces the model with a layouter that always throws, so update meets a failure during
    // layout.
    host.setModel(new Layouter() {
      public void doLayout(LayoutGraph graph) {
        throw new IllegalStateException("layout failed");
      }
    });
    PrintStream old = System.err;
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    System.setErr(new PrintStream(err, true));
    try {
      host.update();
    } finally {
      System.setErr(old);
    }
    // The printed output holds the exception's class and message, and the item's calls show the
    // update went on past the failed layout.
    assertTrue(err.toString().contains("IllegalStateException: layout failed"));
    assertEquals(java.util.Arrays.asList("prepare", "update"), item.calls);
  }
}
