package graph.layout;

import graph.base.Edge;
import graph.base.Node;

/**
 * Orders edges by the centres of their target nodes in the current layout: by x like
 * LayoutOrderComparator when byX is set, by y otherwise.
 */
public class PositionComparator extends LayoutOrderComparator {

    private final boolean byX;

    public PositionComparator(boolean byX) {
        this.byX = byX;
    }

    public int compare(Object edge1, Object edge2) {
        if (byX) {
            return super.compare(edge1, edge2);
        }
        Node dest1 = ((Edge) edge1).target();
        Node dest2 = ((Edge) edge2).target();
        LayoutGraph graph = (LayoutGraph) dest1.getGraph();
        // The difference is scaled by 100 and truncated to int, so centres less than 0.01 apart
        // compare equal.
        return (int) (100.0 * (graph.getCenterY(dest1) - graph.getCenterY(dest2)));
    }
}
