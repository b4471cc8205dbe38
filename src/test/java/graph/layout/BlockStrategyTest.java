package graph.layout;

import static org.junit.Assert.assertEquals;

import graph.base.Node;

import org.junit.Test;

public class BlockStrategyTest {

    @Test
    public void startsAfterHalfItsChildrensWidth() {
        LayoutGraph g = new LayoutGraph();
        Node root = g.createNode();
        g.setSize(root, 1, 1);
        double[][] sizes = {{4, 3}, {6, 5}, {2, 2}};
        for (double[] size : sizes) {
            Node child = g.createNode();
            g.setSize(child, size[0], size[1]);
            g.createEdge(root, child);
        }
        IntRow first = new IntRow(10);
        IntRow second = new IntRow(10);
        for (int i = 0; i < 10; i++) {
            first.set(i, Integer.MAX_VALUE);
            second.set(i, Integer.MAX_VALUE);
        }
        IntRow[] weights = {new IntRow(10), new IntRow(10)};
        new BlockStrategy().apply(root, first, second, weights, new LayoutContext(g));
        // half of 4 + 6 + 2 is 6, a multiple of the last width 2; the root's width 1 makes it 7.
        // The first pair of heights, 3 + 5, gives the start of the other row.
        for (int i = 0; i < 10; i++) {
            assertEquals(i >= 8 ? 7 : Integer.MAX_VALUE, second.get(i));
            assertEquals(i >= 8 ? 2 : 0, weights[0].get(i));
            assertEquals(i >= 7 ? 8 : Integer.MAX_VALUE, first.get(i));
            assertEquals(i >= 7 ? 2 : 0, weights[1].get(i));
        }
    }
}
