package graph.base;

import java.util.ArrayList;

/**
 * A node of a Graph with its incoming and outgoing edges in order of creation.
 */
public class Node implements app.reflect.Node, app.model.NodeInstance, diagram.base.Node, v.graph.Node, v.reflect.GraphNode,
        app.graph.Node, app.graph.base.GraphNode {

    final Graph graph;
    /**
     * The index is the position in the graph's node list and changes when an earlier node is
     * removed.
     */
    int index = -1;
    /**
     * Edge.link and Edge.unlink keep these ends and the degrees up to date.
     */
    Edge firstOut, lastOut, firstIn, lastIn;
    int outDegree, inDegree;

    protected Node(Graph graph) {
        this.graph = graph;
    }

    public Graph getGraph() {
        return index < 0 ? null : graph;
    }

    public int index() {
        return index;
    }

    public int outDegree() {
        return outDegree;
    }

    public int inDegree() {
        return inDegree;
    }

    public int degree() {
        return outDegree + inDegree;
    }

    public Edge firstOutEdge() {
        return firstOut;
    }

    public Edge firstInEdge() {
        return firstIn;
    }

    /**
     * Returns the incoming edge of a tree node, the one from its parent, or null for a root.
     */
    public Edge parentEdge() {
        // For a node with several in-edges this gives the earliest one still linked.
        return firstIn;
    }

    /**
     * Returns the outgoing then the incoming edges; a self-loop is listed once.
     */
    public EdgeCursor edges() {
        // The list is built now, so later edge changes do not reach the returned cursor;
        // Graph.removeNode depends on this.
        ArrayList<Edge> list = new ArrayList<Edge>();
        for (Edge e = firstOut; e != null; e = e.nextOut) {
            list.add(e);
        }
        for (Edge e = firstIn; e != null; e = e.nextIn) {
            // A self-loop is already listed as an out-edge.
            if (e.source != this) {
                list.add(e);
            }
        }
        return new EdgeCursor(list);
    }

    public NodeCursor successors() {
        ArrayList<Node> list = new ArrayList<Node>();
        for (Edge e = firstOut; e != null; e = e.nextOut) {
            // A node is listed once per edge, so two edges to the same node list it twice.
            list.add(e.target);
        }
        return new NodeCursor(list);
    }

    public String toString() {
        return "node " + index;
    }

    /**
     * Returns the node's id in its graph, its index.
     */
    public int getId() {
        // The id shifts when an earlier node is removed, so it is not a lasting key.
        return index;
    }

    /**
     * The node this node stands for, set by Graph.retarget; null when it stands for itself.
     */
    Node representative;

    /**
     * Returns the successors, the nodes this node's out-edges lead to.
     */
    public app.reflect.Cursor neighbors() {
        return new app.reflect.Cursor(new NodeList(successors()));
    }

    public app.reflect.Cursor parents() {
        ArrayList<Node> list = new ArrayList<Node>();
        for (Edge e = firstIn; e != null; e = e.nextIn) {
            // A self-loop lists the node itself, and each edge adds its source once.
            list.add(e.source);
        }
        return new app.reflect.Cursor(list);
    }

    public int state() {
        // This is the out-degree alone, unlike degree.
        return outDegree;
    }

    public Edge firstEdge() {
        return firstOut;
    }

    public app.reflect.Group group() {
        // The representative field is read when representative() is called, not when the group is
        // made.
        return () -> representative == null ? this : representative;
    }

    public Graph graph() {
        return getGraph();
    }

    /**
     * Puts the out-edges in the order of the comparator; equal edges keep their order.
     */
    public void sortOutEdges(java.util.Comparator order) {
        ArrayList<Edge> list = new ArrayList<Edge>();
        for (Edge e = firstOut; e != null; e = e.nextOut) {
            list.add(e);
        }
        // Collections.sort is stable, so edges that compare equal keep their order.
        java.util.Collections.sort(list, order);
        Edge prev = null;
        for (Edge e : list) {
            // Only the out-list is relinked; the order of each target's in-list does not change.
            e.prevOut = prev;
            if (prev == null) {
                firstOut = e;
            } else {
                prev.nextOut = e;
            }
            prev = e;
        }
        // With no out-edges, firstOut stays null and lastOut becomes null.
        if (prev != null) {
            prev.nextOut = null;
        }
        lastOut = prev;
    }

    /**
     * Returns the node's key in its graph's group hierarchy: its index.
     */
    public int getKey() {
        // Like getId, the key changes when an earlier node is removed.
        return index;
    }
}
