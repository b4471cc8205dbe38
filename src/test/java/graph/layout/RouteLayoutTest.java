package graph.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import graph.base.Edge;
import graph.base.Node;
import graph.base.NodeMap;

import org.junit.Test;

public class RouteLayoutTest {

    private LayoutGraph g = new LayoutGraph();
    private Node[] v = new Node[11];
    private NodeMap slots = new NodeMap();

    // r -> M, b; M -> y, x1, x2; q -> x2 (x2's first parent); b -> l1 .. l4.
    // M and y are marked; M, x2, b and the l nodes have store entries.
    private NodeMap build() {
        for (int i = 0; i < v.length; i++) {
            v[i] = g.createNode();
            // Heights of 10 + 2i make M 12 and b 22 high, which the expected turns below are built
            // from.
            g.setSize(v[i], 20, 10 + 2 * i);
            g.setLocation(v[i], 100 * i, 0);
        }
        int[][] edges = {{0, 1}, {1, 2}, {3, 5}, {1, 4}, {1, 5}, {0, 6}, {6, 7}, {6, 8}, {6, 9}, {6, 10}};
        for (int[] e : edges) {
            g.createEdge(v[e[0]], v[e[1]]);
        }
        NodeMap marks = new NodeMap();
        marks.setBool(v[1], true);
        marks.setBool(v[2], true);
        g.setAttribute(Marks.MARK_KEY, marks);
        g.setAttribute(Bundler.SLOT_KEY, slots);
        NodeMap entries = new NodeMap();
        for (int i : new int[] {1, 5, 6, 7, 8, 9, 10}) {
            entries.setBool(v[i], true);
        }
        return entries;
    }

    private double turn(Edge e) {
        // The turn of an edge is the y of its first point.
        return g.getPoints(e).get(0).y;
    }

    @Test
    public void routesByLevelsSlotsAndMarks() {
        RouteLayout layout = new RouteLayout();
        layout.setRouteProvider(build());
        // Priority 1 puts b ahead of M, which has none, in r's edge order.
        g.setPriority(v[6], 1);
        // l1 starts with a slot of kind 3, which it must keep.
        slots.set(v[7], new Slot(3));
        assertTrue(layout.canLayout(g));
        layout.doLayout(g);

        // r's edges by descending target priority: b first
        assertEquals(v[6], v[0].firstOutEdge().target());
        // b is on the boundary at level 2, four free children: it turns 3 half heights below
        assertEquals(22 + 1.5 * 22, turn(v[6].firstOutEdge()), 1e-9);
        // M's proxy is a level 4 seed bundled with x2, a routed node at level 0; its edges are
        // back on M after the proxy is gone
        assertEquals(11, g.nodeCount());
        for (Edge e = v[1].firstOutEdge(); e != null; e = e.nextOutEdge()) {
            assertEquals(12 + 20 / 2.0, turn(e), 1e-9);
        }
        // the l nodes get level 0 slots; l1 keeps its shared slot
        assertEquals(3, ((Slot) slots.get(v[7])).kind);
        assertEquals(0, ((Slot) slots.get(v[8])).kind);
        // M ends without a slot.
        assertNull(slots.get(v[1]));
    }

    /**
     * Thirty diamonds give 2^30 distinct paths below t0, so the timeout fails a walk that follows
     * every path instead of every node once.
     */
    @Test(timeout = 10000)
    public void closePrioritiesSortConsistentlyAndJoiningPathsAreWalkedOnce() {
        // s leads to t0, t1 and t2 of priorities 0, 0.006 and 0.012, then from t0 through 30
        // diamonds, each joining two paths
        Node s = g.createNode();
        Node[] t = new Node[3];
        for (int i = 0; i < t.length; i++) {
            t[i] = g.createNode();
            g.setPriority(t[i], 0.006 * i);
            g.createEdge(s, t[i]);
        }
        Node top = t[0];
        for (int i = 0; i < 30; i++) {
            Node bottom = g.createNode();
            for (int k = 0; k < 2; k++) {
                Node side = g.createNode();
                g.createEdge(top, side);
                g.createEdge(side, bottom);
            }
            top = bottom;
        }
        NodeMap entries = new NodeMap();
        entries.setBool(s, true);
        RouteLayout layout = new RouteLayout();
        layout.setRouteProvider(entries);
        layout.doLayout(g);
        // t2 is a hundredth above t0 and t1, which tie and keep their order
        assertEquals(t[2], s.firstOutEdge().target());
        assertEquals(t[0], s.firstOutEdge().nextOutEdge().target());
        assertEquals(2, g.getPoints(s.firstOutEdge()).size());
    }

    @Test
    public void noStoreEntryGivesNullRoutes() {
        // The store entries build returns are dropped, so neither route source has any.
        build();
        assertNull(new RouteBuilder(new Store()).build(g));
        new RouteLayout().doLayout(g);
        // Without routes the layout leaves the edges with no points, the slots unset and no extra
        // node.
        assertTrue(g.getPoints(v[0].firstOutEdge()).isEmpty());
        assertNull(slots.get(v[7]));
        assertEquals(11, g.nodeCount());
    }
}
