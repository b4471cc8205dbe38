package graph.layout;

import graph.base.Edge;
import graph.base.Node;
import graph.base.NodeCursor;

import java.util.Map;

/**
 * A graph with coordinates whose nodes can be hidden and put back, and which carries data
 * registered by key. LayoutGraph is the implementation.
 */
public interface GeometryGraph {

    /**
     * Returns the nodes that are not hidden.
     */
    NodeCursor nodes();

    int nodeCount();

    /**
     * A removed node drops out of nodes() until reinsertNode puts it back.
     */
    void removeNode(Node v);

    void reinsertNode(Node v);

    void reinsertEdge(Edge e);

    /**
     * Entries with a key already registered replace the earlier value.
     */
    void attach(Map<?, ?> entries);

    void release(Object key);
}
