package graph.layout.force.model;

import graph.base.Edge;
import graph.base.Node;

/**
 * Gives the layout state of the nodes and edges of a graph.
 */
public interface LayoutContext
{
    /**
     * Forces read the positions of other nodes through this.
     */
    LayoutNode getLayoutNode(Node node);

    LayoutEdge getLayoutEdge(Edge edge);
}
