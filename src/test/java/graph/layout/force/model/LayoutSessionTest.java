/*
 * Runs LayoutSession on whole graphs and checks the results. A triangle and a path that start at
 * one spot end with edges near length 50, non-neighbours farther apart than any edge, and centres
 * inside a viewport stage. A node of inertia 1 stays put while a line constraint holds its
 * neighbour 60 away, and ranked layers keep their vertical order with 40 between them. Each
 * session sends as many listener events as its second constructor argument, even on an empty
 * graph.
 */
package graph.layout.force.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import graph.base.Edge;
import graph.base.Node;
import graph.base.NodeMap;
import graph.layout.LayoutGraph;
import graph.layout.spacing.Spacing;

public class LayoutSessionTest
{
    private static double distance(LayoutGraph g, Node a, Node b)
    {
        // Measures the distance between node centres, not between node boxes.
        return Math.hypot(g.getCenterX(a) - g.getCenterX(b), g.getCenterY(a) - g.getCenterY(b));
    }

    @Test
    public void laysOutATriangleAndAPathFromTheSameSpot()
    {
        LayoutGraph g = new LayoutGraph();
        Node[] v = new Node[7];
        for(int i = 0; i < v.length; i++)
        {
            v[i] = g.createNode();
        }
        int[][] pairs = {{0, 1}, {1, 2}, {2, 0}, {3, 4}, {4, 5}, {5, 6}};
        boolean[][] connected = new boolean[7][7];
        for(int[] p : pairs)
        {
            g.createEdge(v[p[0]], v[p[1]]);
            connected[p[0]][p[1]] = connected[p[1]][p[0]] = true;
        }
        // The event count asserted below matches the 300 here, and the edge lengths match the 50.
        LayoutSession session = new LayoutSession(50, 300, 7);
        List<LayoutEvent> events = new ArrayList<LayoutEvent>();
        session.addLayoutListener(events::add);
        Rectangle2D.Double viewport = new Rectangle2D.Double(1000, 1000, 2000, 2000);
        session.addStage(new ViewportFitter(viewport));
        session.layout(g);

        assertEquals(300, events.size());
        double longestEdge = 0;
        for(Edge e : g.getEdgeArray())
        {
            double d = distance(g, e.source(), e.target());
            assertEquals(50, d, 5);
            longestEdge = Math.max(longestEdge, d);
        }
        for(int i = 0; i < v.length; i++)
        {
            assertTrue(viewport.contains(g.getCenterX(v[i]), g.getCenterY(v[i])));
            for(int j = i + 1; j < v.length; j++)
            {
                // Every pair not joined by an edge must lie farther apart than the longest edge.
                assertTrue(connected[i][j] || distance(g, v[i], v[j]) > longestEdge);
            }
        }

        LayoutSession empty = new LayoutSession(50, 10, 7);
        events.clear();
        empty.addLayoutListener(events::add);
        // The empty graph still yields the 10 events.
        empty.layout(new LayoutGraph());
        assertEquals(10, events.size());
    }

    @Test
    public void lineKeepsANodeAtTheLimit()
    {
        LayoutGraph g = new LayoutGraph();
        Node free = g.createNode();
        Node fixed = g.createNode();
        g.setCenter(fixed, 0, 400);
        g.createEdge(free, fixed);
        NodeMap inertia = new NodeMap();
        // Inertia 1 keeps this node exactly where it was set, as the zero tolerance below checks.
        inertia.setDouble(fixed, 1);
        LayoutSession session = new LayoutSession(50, 300, 7);
        session.setInertia(inertia);
        // A horizontal segment at y 200, from x -1000 to 1000, with distance 60.
        session.addConstraint(new LineDistanceConstraint(new Position(-1000, 200, 0), new Position(1000, 200, 0), 60));
        session.layout(g);
        assertEquals(400, g.getCenterY(fixed), 0);
        // the spring pulls the node toward the line; its centre stays 60 away from it
        assertEquals(200 - 60, g.getCenterY(free), 1);
    }

    @Test
    public void layersKeepTheirOrder()
    {
        LayoutGraph g = new LayoutGraph();
        Node a = g.createNode(), b = g.createNode(), c = g.createNode();
        g.createEdge(a, b);
        g.createEdge(b, c);
        g.createEdge(a, c);
        NodeMap ranks = new NodeMap();
        ranks.setInt(b, 1);
        // a gets no rank, b and c sit on ranks 1 and 2, and the edge from a to c skips b.
        ranks.setInt(c, 2);
        LayoutSession session = new LayoutSession(50, 300, 7);
        session.setLayers(ranks, null, new Spacing(40, 40));
        session.layout(g);
        // a node's center stays 40 below the bottom of the node above
        assertTrue(g.getCenterY(b) >= g.getCenterY(a) + 15 + 40 - 0.5);
        assertTrue(g.getCenterY(c) >= g.getCenterY(b) + 15 + 40 - 0.5);
    }
}
