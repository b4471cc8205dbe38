/*
 * Lays out one nine-node tree with TreeLayout, rotated and not, at a packing scale and a one-line
 * scale, and with each fill style. It checks that no two node boxes overlap, and recursively that
 * each child sits a level spacing past its parent and each edge is a two-point bend between them.
 * It also checks that bad setter and constructor values throw IllegalArgumentException and leave
 * the defaults unchanged.
 */
package graph.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import graph.base.Edge;
import graph.base.Node;

import java.awt.geom.Point2D;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class TreeLayoutTest {

    /**
     * Both are passed to every layout; checkTreeEdges uses V_SPACING between levels, or H_SPACING
     * when rotated, since the levels then run along x.
     */
    private static final double H_SPACING = 30, V_SPACING = 20;

    @Test
    public void laysOutTreeWithEveryFillStyleRotatedAndNot() {
        LayoutGraph g = new LayoutGraph();
        double[][] sizes = {{60, 30}, {40, 20}, {30, 50}, {50, 40}, {20, 20}, {70, 30}, {30, 30}, {45, 25}, {20, 20}};
        // Each node's parent index, with -1 for the root: node 0 has children 1, 2, 3 and 8, node
        // 1 has children 4 and 5, and the chain 3, 6, 7 is the deepest.
        int[] parents = {-1, 0, 0, 0, 1, 1, 3, 6, 0};
        Node[] nodes = new Node[sizes.length];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = g.createNode();
            g.setSize(nodes[i], sizes[i][0], sizes[i][1]);
            if (parents[i] >= 0) {
                g.createEdge(nodes[parents[i]], nodes[i]);
            }
        }
        for (boolean rotated : new boolean[] {false, true}) {
            // scale 1 packs the siblings into a square; the other scale keeps them in one line
            for (double scale : new double[] {1, rotated ? 0.1 : 10}) {
                for (byte style = TreeLayout.FILL_STYLE_1; style <= TreeLayout.FILL_STYLE_4; style++) {
                    TreeLayout layout = new TreeLayout(rotated, scale, style, H_SPACING, V_SPACING);
                    Layouter layouter = layout;
                    assertTrue(layouter.canLayout(g));
                    layouter.doLayout(g);
                    String run = "rotated " + rotated + ", scale " + scale + ", style " + style;
                    for (int i = 0; i < nodes.length; i++) {
                        for (int j = i + 1; j < nodes.length; j++) {
                            assertFalse(run, g.getBoundingBox(nodes[i]).intersects(g.getBoundingBox(nodes[j])));
                        }
                    }
                    // Rotated runs use the layout's own comparator; at scale 1 no order is passed,
                    // so sibling order is checked only at the one-line scale.
                    Comparator order = rotated ? layout.getComparator() : new LayoutOrderComparator();
                    checkTreeEdges(g, nodes[0], rotated, scale != 1 ? order : null, run);
                }
            }
        }
    }

    /**
     * Checks the edges below v in level coordinates: "down" runs from a parent to its children
     * (y, or x when rotated), "across" runs along a level.
     */
    private static void checkTreeEdges(LayoutGraph g, Node v, boolean rotated, Comparator order, String run) {
        double spacing = rotated ? H_SPACING : V_SPACING;
        double[] parent = levelBox(g, v, rotated);
        for (Edge e = v.firstOutEdge(); e != null; e = e.nextOutEdge()) {
            double[] child = levelBox(g, e.target(), rotated);
            // The child's near side must lie at least one spacing past the parent's far side, with
            // 1e-9 slack for rounding.
            assertTrue(run, child[1] >= parent[1] + parent[3] + spacing - 1e-9);
            if (order != null && e.nextOutEdge() != null) {
                assertTrue(run, order.compare(e, e.nextOutEdge()) < 0);
            }
            List<Point2D.Double> points = g.getPoints(e);
            assertEquals(run, 2, points.size());
            // Both points share one across coordinate that lies past the parent's box and at or
            // before the child's, so the edge runs at that coordinate from the parent's middle
            // level to the child's.
            double[] first = level(points.get(0), rotated), last = level(points.get(1), rotated);
            assertEquals(run, parent[1] + parent[3] / 2, first[1], 1e-9);
            assertEquals(run, child[1] + child[3] / 2, last[1], 1e-9);
            assertEquals(run, first[0], last[0], 1e-9);
            assertTrue(run, parent[0] + parent[2] <= first[0] && first[0] <= child[0]);
            checkTreeEdges(g, e.target(), rotated, order, run);
        }
    }

    private static double[] levelBox(LayoutGraph g, Node v, boolean rotated) {
        // Returns across position, down position, across size and down size; rotated swaps x with
        // y and width with height.
        return rotated ? new double[] {g.getY(v), g.getX(v), g.getHeight(v), g.getWidth(v)}
                : new double[] {g.getX(v), g.getY(v), g.getWidth(v), g.getHeight(v)};
    }

    private static double[] level(Point2D.Double p, boolean rotated) {
        return rotated ? new double[] {p.y, p.x} : new double[] {p.x, p.y};
    }

    @Test
    public void settersRefuseBadValues() {
        TreeLayout layout = new TreeLayout();
        refused(() -> layout.setHorizontalSpacing(-1));
        refused(() -> layout.setVerticalSpacing(-0.5));
        refused(() -> layout.setScale(0));
        // A fill style outside the known ones fails in the constructor too.
        refused(() -> new TreeLayout(false, 1, (byte) 0, 40, 40));
        try {
            layout.setFillStyle((byte) 5);
            // fail() throws AssertionError, which this catch does not take, so a setter that
            // accepted 5 would fail the test.
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Unknown fill style: 5", e.getMessage());
        }
        // The refused calls left every value at its default: spacings of 40, scale 1 and
        // FILL_STYLE_1.
        assertEquals(40, layout.getHorizontalSpacing(), 0);
        assertEquals(40, layout.getVerticalSpacing(), 0);
        assertEquals(1, layout.getScale(), 0);
        assertEquals(TreeLayout.FILL_STYLE_1, layout.getFillStyle());
        // Zero spacing is accepted, unlike the negative values above.
        layout.setVerticalSpacing(0);
        assertEquals(0, layout.getVerticalSpacing(), 0);
    }

    private static void refused(Runnable r) {
        try {
            r.run();
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
