package graph.layout;

import app.layout.LayoutGraph;
import app.reflect.Edge;
import app.reflect.Node;
import app.util.Tagged;
import java.util.Comparator;

/**
 * Edge comparator that orders edges by descending priority of their targets.
 */

class ValueComparator implements Comparator, Tagged {
    
    public int compare(Object a, Object b) {
        Edge first = (Edge) a;
        Edge second = (Edge) b;
        Node firstTarget = first.target();
        Node secondTarget = second.target();
        LayoutGraph graph = (LayoutGraph) firstTarget.graph();
        // Higher target priority sorts first. Each priority is scaled by 100 and truncated, so
        // 0.7 sorts before 0.2, and 0.004 and 0.006 compare equal while 0.012 comes before both.
        return Integer.compare((int) (graph.priority(secondTarget) * 100d),
                (int) (graph.priority(firstTarget) * 100d));
    }
}
