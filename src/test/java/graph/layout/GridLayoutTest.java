package graph.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import graph.base.Node;
import graph.base.NodeMap;

import java.util.Arrays;

import org.junit.Test;

public class GridLayoutTest {

    /**
     * parents[i] is the index of node i's parent, or -1 for a root. Every node is 20 by 10, which
     * is one cell.
     */
    private static Node[] graph(int... parents) {
        LayoutGraph g = new LayoutGraph();
        Node[] v = new Node[parents.length];
        for (int i = 0; i < v.length; i++) {
            v[i] = g.createNode();
            g.setSize(v[i], 20, 10);
        }
        for (int i = 0; i < v.length; i++) {
            if (parents[i] >= 0) {
                g.createEdge(v[parents[i]], v[i]);
            }
        }
        return v;
    }

    private static int[] cells(Node[] v, int count) {
        LayoutGraph g = (LayoutGraph) v[0].getGraph();
        int[] cells = new int[2 * count];
        for (int i = 0; i < count; i++) {
            cells[2 * i] = (int) g.getX(v[i]) / 20;
            cells[2 * i + 1] = (int) g.getY(v[i]) / 10;
        }
        return cells;
    }

    @Test
    public void siblingStrategyPlacesWhereTheLevelCellIsTakenAndFlaggedNodesAreHidden() {
        // R groups a, b and c; a groups d and e; S groups f; c groups h
        Node[] v = graph(-1, 0, 0, 0, 1, 1, -1, 6, 3);
        LayoutGraph g = (LayoutGraph) v[0].getGraph();
        NodeMap flags = new NodeMap();
        flags.setBool(v[8], true);
        GridLayout layout = new GridLayout();
        layout.setFlagProvider(flags);
        assertTrue(layout.canLayout(g));
        layout.doLayout(g);
        // f's cell in the next column, the block strategy's row 2, is c's: the sibling strategy
        // gives f the cell (2, 1)
        assertArrayEquals(new int[] {0, 0, 1, 0, 1, 1, 1, 2, 2, 2, 2, 3, 0, 1, 2, 1}, cells(v, 8));
        assertEquals(8, g.nodeCount());
        assertFalse(g.contains(v[8]));
    }

    @Test
    public void blockStrategyClaimsARowAboveTheLevelOnesAndCyclesAreRefused() {
        Node[] v = graph(-1, -1, -1, -1, 3);
        LayoutGraph g = (LayoutGraph) v[0].getGraph();
        new GridLayout().doLayout(g);
        assertEquals(5, g.nodeCount());
        // a lone child is one cell wide, so the block strategy claims row 2; the level one row 3
        int[] cells = cells(v, 5);
        assertEquals(1, cells[8]);
        assertEquals(2, cells[9]);
        // two children stand a pair two cells high, so the block strategy claims from column 2
        // on and they take the level strategy's rows, from the parent's row down
        Node[] w = graph(-1, -1, -1, -1, 3, 3);
        new GridLayout().doLayout((LayoutGraph) w[0].getGraph());
        // w[4] and w[5] are placed at (1, 3) and (1, 4).
        assertArrayEquals(new int[] {1, 3, 1, 4}, Arrays.copyOfRange(cells(w, 6), 8, 12));
        g.createEdge(v[0], v[4]);
        // The extra edge gives v[4] a second parent, and the graph is then refused.
        assertFalse(new GridLayout().canLayout(g));
        // the cycle is reached from no root
        assertFalse(new GridLayout().canLayout((LayoutGraph) graph(-1, 2, 1)[0].getGraph()));
    }
}
