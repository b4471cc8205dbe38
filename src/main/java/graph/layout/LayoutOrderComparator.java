/*
 * Orders edges by the horizontal center of their target nodes, multiplying the difference by 100
 * and truncating to int, so centers 10.004 and 10.0 compare as equal.
 */
package graph.layout;

import graph.base.Edge;
import graph.base.Node;
import graph.layout.LayoutGraph;
import graph.util.Ordering;

import java.util.Comparator;

/**
 * A Comparator that takes into account the current layout.
 */
public class LayoutOrderComparator implements Comparator, Ordering {

    public int compare(Object edge1, Object edge2) {
        Node dest1 = ((Edge) edge1).target();
        Node dest2 = ((Edge) edge2).target();
        LayoutGraph graph = (LayoutGraph) dest1.getGraph();
        return (int) (100.0
                * (graph.getCenterX(dest1) - graph.getCenterX(dest2)));
    }
}
