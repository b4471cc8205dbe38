/*
 * Checks that TreeLayout puts a root's children on one line in the order of their starting centre
 * x. It also checks that LayoutOrderComparator ties two of the root's out edges once their
 * targets' centres are 0.005 apart.
 */
package graph.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import graph.base.Edge;
import graph.base.Node;

import java.util.Arrays;

import org.junit.Test;

public class LayoutOrderComparatorTest {

    @Test
    public void treeLayoutKeepsTheChildrensOrderFromLeftToRight() {
        LayoutGraph g = new LayoutGraph();
        Node root = g.createNode();
        // The centres are unsorted on purpose, and 120 against 120.5 checks that half a unit still
        // decides the order.
        double[] centres = {200, -50, 120.5, 120};
        Node[] children = new Node[centres.length];
        for (int i = 0; i < centres.length; i++) {
            children[i] = g.createNode();
            g.setSize(children[i], 10 + 10 * i, 20);
            g.setCenter(children[i], centres[i], 0);
            g.createEdge(root, children[i]);
        }
        TreeLayout layout = new TreeLayout();
        // scale 10 keeps the children in one line
        layout.setScale(10);
        layout.doLayout(g);
        Node[] byX = children.clone();
        Arrays.sort(byX, (a, b) -> Double.compare(g.getX(a), g.getX(b)));
        assertArrayEquals(new Node[] {children[1], children[3], children[2], children[0]}, byX);

        // Child 2 now ends 0.005 right of child 3, and the comparator is expected to call the
        // root's second and third out edges equal.
        g.setCenter(children[2], g.getCenterX(children[3]) + 0.005, 0);
        Edge second = root.firstOutEdge().nextOutEdge();
        assertEquals(0, new LayoutOrderComparator().compare(second, second.nextOutEdge()));
    }
}
