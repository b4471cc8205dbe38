package graph.layout;

import static org.junit.Assert.assertEquals;

import graph.base.Edge;
import graph.base.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        root.sortOutEdges(new LayoutOrderComparator());
        List<Node> targets = new ArrayList<Node>();
        for (Edge e = root.firstOutEdge(); e != null; e = e.nextOutEdge()) {
            targets.add(e.target());
        }
        assertEquals(Arrays.asList(children[1], children[3], children[2], children[0]), targets);

        g.setCenter(children[2], 120.005, 0);
        Edge second = root.firstOutEdge().nextOutEdge();
        assertEquals(0, new LayoutOrderComparator().compare(second, second.nextOutEdge()));
    }
}
