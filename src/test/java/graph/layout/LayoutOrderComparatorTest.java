package graph.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import graph.base.Edge;
import graph.base.EdgeList;
import graph.base.Node;

import java.util.Collections;

import org.junit.Test;

public class LayoutOrderComparatorTest {

    @Test
    public void sortsEdgesByTargetsFromLeftToRight() {
        LayoutGraph g = new LayoutGraph();
        Node root = g.createNode();
        double[] centres = {200, -50, 120.5, 120};
        Node[] children = new Node[centres.length];
        for (int i = 0; i < centres.length; i++) {
            children[i] = g.createNode();
            g.setSize(children[i], 10 + 10 * i, 20);
            g.setCenter(children[i], centres[i], 0);
            g.createEdge(root, children[i]);
        }
        EdgeList edges = new EdgeList(root.outEdges());
        Collections.sort(edges, new LayoutOrderComparator());
        Node[] targets = new Node[edges.size()];
        for (int i = 0; i < targets.length; i++) {
            targets[i] = ((Edge) edges.get(i)).target();
        }
        assertArrayEquals(new Node[] {children[1], children[3], children[2], children[0]}, targets);

        g.setCenter(children[2], 120.005, 0);
        assertEquals(0, new LayoutOrderComparator().compare(edges.get(1), edges.get(2)));
    }
}
