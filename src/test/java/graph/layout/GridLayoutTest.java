package graph.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import graph.base.Node;
import graph.base.NodeMap;

import org.junit.Test;

public class GridLayoutTest {

    // R groups a, b and c; a groups d and e; S groups f; c groups h
    private static final int[] PARENTS = {-1, 0, 0, 0, 1, 1, -1, 6, 3};

    private static Node[] graph() {
        LayoutGraph g = new LayoutGraph();
        Node[] v = new Node[PARENTS.length];
        for (int i = 0; i < v.length; i++) {
            v[i] = g.createNode();
            g.setSize(v[i], 20, 10);
            if (PARENTS[i] >= 0) {
                g.createEdge(v[PARENTS[i]], v[i]);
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
    public void placesEveryMemberInTheNextColumnAndHidesFlaggedNodes() {
        Node[] v = graph();
        LayoutGraph g = (LayoutGraph) v[0].getGraph();
        NodeMap flags = new NodeMap();
        flags.setBool(v[8], true);
        GridLayout layout = new GridLayout();
        layout.setFlagProvider(flags);
        assertTrue(layout.canLayout(g));
        layout.doLayout(g);
        // the level strategy gives each member the first free row of the column after its root's
        assertArrayEquals(new int[] {0, 0, 1, 0, 1, 1, 1, 2, 2, 0, 2, 1, 0, 1, 1, 3}, cells(v, 8));
        assertEquals(8, g.nodeCount());
        assertFalse(g.contains(v[8]));
    }

    @Test
    public void withoutFlagProviderHidesNothing() {
        Node[] v = graph();
        LayoutGraph g = (LayoutGraph) v[0].getGraph();
        new GridLayout().doLayout(g);
        assertEquals(9, g.nodeCount());
        // h takes the first free row of the column after c
        int[] cells = cells(v, 9);
        assertEquals(2, cells[16]);
        assertEquals(2, cells[17]);

        g.createEdge(v[4], v[5]);
        assertFalse(new GridLayout().canLayout(g));
    }
}
