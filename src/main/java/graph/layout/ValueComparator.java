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
        // Higher target priority sorts first. The difference is scaled by 100 and truncated, so
        // 0.7 against 0.2 gives -50, and gaps under 0.01 compare equal.
        return (int) ((graph.priority(secondTarget) - graph.priority(firstTarget)) * 100d);
    }
}
