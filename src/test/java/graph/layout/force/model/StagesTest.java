/*
 * Runs ViewportFitter and OverlapRemover each as the only stage of a session with zero iterations,
 * on a graph and inertia map shared within each test. The checks are that a stage moves nodes
 * inside the viewport or ellipse, leaves nodes already inside alone, and does not move a node of
 * inertia 1.
 */
package graph.layout.force.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Rectangle2D;

import org.junit.Test;

import graph.base.Node;
import graph.base.NodeMap;
import graph.layout.LayoutGraph;

public class StagesTest
{
    private LayoutGraph g = new LayoutGraph();
    private NodeMap inertia = new NodeMap();

    private Node node(double x, double y)
    {
        Node v = g.createNode();
        g.setCenter(v, x, y);
        return v;
    }

    /** Runs the stage alone, without iterations. */
    private void run(LayoutStage stage)
    {
        LayoutSession session = new LayoutSession(50, 0, 1);
        session.setInertia(inertia);
        session.addStage(stage);
        session.layout(g);
    }

    @Test
    public void viewportFitterFitsCentersIntoTheViewport()
    {
        node(0, 0);
        node(1000, 0);
        node(0, 600);
        Node fixed = node(5000, 5000);
        // This node lies far outside the viewport, but inertia 1 keeps it at 5000, 5000 and out of
        // the containment check.
        inertia.setDouble(fixed, 1);
        Rectangle2D.Double viewport = new Rectangle2D.Double(0, 0, 200, 200);
        run(new ViewportFitter(viewport));
        for(Node v : g.getNodeArray())
        {
            assertTrue(v == fixed || viewport.contains(g.getCenterX(v), g.getCenterY(v)));
        }
        assertEquals(5000, g.getCenterX(fixed), 0);
        assertEquals(5000, g.getCenterY(fixed), 0);
    }

    @Test
    public void viewportFitterLeavesAFittingGraph()
    {
        Node a = node(50, 50);
        Node b = node(150, 120);
        // Both 30 by 30 boxes already fit: a spans 35 to 65 on both axes, and b spans 135 to 165
        // across and 105 to 135 down.
        run(new ViewportFitter(new Rectangle2D.Double(0, 0, 200, 200)));
        assertEquals(50, g.getCenterX(a), 0);
        assertEquals(120, g.getCenterY(b), 0);
    }

    @Test
    public void viewportFitterMovesANodeBoxThatSticksOut()
    {
        // both centers lie in the viewport, but a's 30 by 30 box reaches past its left side
        Node a = node(10, 100);
        Node b = node(150, 100);
        Rectangle2D.Double viewport = new Rectangle2D.Double(0, 0, 200, 200);
        run(new ViewportFitter(viewport));
        assertTrue(viewport.contains(g.getBoundingBox(a)));
        assertTrue(viewport.contains(g.getBoundingBox(b)));
        // Box a spans -5 to 25, which is 5 past the left side; both nodes move by the same amount,
        // keeping the 140 between their centres.
        assertEquals(140, g.getCenterX(b) - g.getCenterX(a), 0);
    }

    @Test
    public void overlapRemoverPullsNodesIntoTheEllipse()
    {
        node(300, 0);
        node(0, 200);
        node(-150, -100);
        Node fixed = node(400, 400);
        inertia.setDouble(fixed, 1);
        // The check below treats this as an ellipse centred at 0, 0 with half axes of 100 across
        // and 50 down.
        run(new OverlapRemover(0, 0, 100, 50));
        for(Node v : g.getNodeArray())
        {
            if(v == fixed)
            {
                continue;
            }
            // dx and dy take only -15 and 15, so all four corners of each 30 by 30 box must lie in
            // the ellipse.
            for(int dx = -15; dx <= 15; dx += 30)
            {
                for(int dy = -15; dy <= 15; dy += 30)
                {
                    double u = (g.getCenterX(v) + dx) / 100, w = (g.getCenterY(v) + dy) / 50;
                    assertTrue(u * u + w * w <= 1 + 1e-9);
                }
            }
        }
        assertEquals(400, g.getCenterX(fixed), 0);
        assertEquals(400, g.getCenterY(fixed), 0);
    }

    @Test
    public void overlapRemoverLeavesNodesInside()
    {
        Node a = node(20, 10);
        Node b = node(-30, -5);
        // Both boxes already lie in the ellipse: a's farthest corner (35, 25) gives 0.1225 + 0.25
        // = 0.3725 and b's (-45, -20) gives 0.2025 + 0.16 = 0.3625, both under 1.
        run(new OverlapRemover(0, 0, 100, 50));
        assertEquals(20, g.getCenterX(a), 0);
        assertEquals(-5, g.getCenterY(b), 0);
    }
}
