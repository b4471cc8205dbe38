/*
 * Checks that RowTreeLayout, given an int row for each child in a NodeMap, places a root's
 * children on one line in ascending row order, whatever order their edges were created in.
 */
package graph.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import graph.base.Node;
import graph.base.NodeMap;

import java.util.Arrays;

import org.junit.Test;

public class RowTreeLayoutTest {

    @Test
    public void placesChildrenInTheOrderOfTheirRows() {
        LayoutGraph g = new LayoutGraph();
        Node root = g.createNode();
        NodeMap rows = new NodeMap();
        // Negative and zero rows sort like any other, so ascending gives -1, 0, 2, 7, which is
        // children 1, 3, 0, 2 as asserted below.
        int[] childRows = {2, -1, 7, 0};
        Node[] children = new Node[childRows.length];
        for (int i = 0; i < children.length; i++) {
            children[i] = g.createNode();
            g.createEdge(root, children[i]);
            rows.setInt(children[i], childRows[i]);
        }
        RowTreeLayout layout = new RowTreeLayout(rows);
        // scale 10 keeps the children in one line, from left to right
        layout.setScale(10);
        assertTrue(layout.canLayout(g));
        layout.doLayout(g);
        Node[] byX = children.clone();
        Arrays.sort(byX, (a, b) -> Double.compare(g.getX(a), g.getX(b)));
        assertArrayEquals(new Node[] {children[1], children[3], children[0], children[2]}, byX);
    }
}
