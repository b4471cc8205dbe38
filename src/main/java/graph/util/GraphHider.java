package graph.util;

import graph.base.EdgeCursor;
import graph.base.EdgeList;
import graph.base.Node;
import graph.base.NodeCursor;
import graph.base.NodeList;
import graph.layout.GeometryGraph;

/**
 * Hides nodes with their edges from a graph and puts them back.
 */
public class GraphHider {

    private final GeometryGraph graph;
    private final NodeList hiddenNodes = new NodeList();
    private final EdgeList hiddenEdges = new EdgeList();

    public GraphHider(GeometryGraph graph) {
        this.graph = graph;
    }

    /**
     * Removes the nodes and their edges from the graph until unhideAll is called.
     */
    public void hide(NodeList nodes) {
        for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) {
            Node v = nc.node();
            // Edges are read before the node is removed, while the node still lists them.
            for (EdgeCursor ec = v.edges(); ec.ok(); ec.next()) {
                hiddenEdges.add(ec.edge());
            }
            graph.removeNode(v);
            hiddenNodes.add(v);
        }
    }

    /**
     * Puts back every node and edge this hider removed, nodes first.
     */
    public void unhideAll() {
        // Nodes go back first, so every edge finds both of its ends in the graph.
        for (NodeCursor nc = hiddenNodes.nodes(); nc.ok(); nc.next()) {
            graph.reinsertNode(nc.node());
        }
        for (EdgeCursor ec = hiddenEdges.edges(); ec.ok(); ec.next()) {
            graph.reinsertEdge(ec.edge());
        }
        // Clearing lets the hider be used again; a second unhideAll then reinserts nothing.
        hiddenNodes.clear();
        hiddenEdges.clear();
    }
}
