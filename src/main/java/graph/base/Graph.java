package graph.base;

import java.util.ArrayList;

/**
 * A directed graph. Nodes and edges keep their order of creation; hidden nodes and edges can be
 * put back with reinsertNode and reinsertEdge.
 */
public class Graph implements app.reflect.Graph, app.graph.Graph {

    private final ArrayList<Node> nodes = new ArrayList<Node>();
    private final ArrayList<Edge> edges = new ArrayList<Edge>();

    public Node createNode() {
        Node v = new Node(this);
        reinsertNode(v);
        return v;
    }

    public Edge createEdge(Node source, Node target) {
        Edge e = new Edge(this, source, target);
        reinsertEdge(e);
        return e;
    }

    /**
     * Removes the node together with its edges from the graph.
     */
    public void removeNode(Node v) {
        // A node that is not in this graph, or is null, is ignored.
        if (!contains(v)) {
            return;
        }
        // Node.edges builds a new list, so removing edges here does not disturb the loop.
        for (EdgeCursor ec = v.edges(); ec.ok(); ec.next()) {
            removeEdge(ec.edge());
        }
        // This removes by position. The nodes after it move down, so removing index 1 of 4
        // renumbers indices 2 and 3 to 1 and 2.
        nodes.remove(v.index);
        reindexNodes(v.index);
        // With -1, contains is false, getGraph is null, and reinsertNode may add the node again.
        v.index = -1;
    }

    public void removeEdge(Edge e) {
        if (!contains(e)) {
            return;
        }
        // The edge leaves the node lists before its slot in the edge list is freed.
        e.unlink();
        edges.remove(e.index);
        // The edges behind the removed one move down by one, as the nodes do.
        for (int i = e.index; i < edges.size(); i++) {
            edges.get(i).index = i;
        }
        e.index = -1;
    }

    /**
     * Puts a node back that was removed from this graph, without its edges.
     */
    public void reinsertNode(Node v) {
        if (contains(v)) {
            return;
        }
        // A reinserted node goes to the end, not back to its old index.
        v.index = nodes.size();
        nodes.add(v);
    }

    /**
     * Puts an edge back that was removed from this graph; both its nodes must be in the graph.
     */
    public void reinsertEdge(Edge e) {
        if (contains(e)) {
            return;
        }
        // A reinserted edge also goes to the end, and link appends it to the end of both node
        // lists.
        e.index = edges.size();
        edges.add(e);
        e.link();
    }

    private void reindexNodes(int from) {
        for (int i = from; i < nodes.size(); i++) {
            nodes.get(i).index = i;
        }
    }

    public boolean contains(Node v) {
        // Comparing the graph keeps a node from another graph out, even when its index is valid
        // there.
        return v != null && v.graph == this && v.index >= 0;
    }

    public boolean contains(Edge e) {
        return e != null && e.graph == this && e.index >= 0;
    }

    public NodeCursor nodes() {
        return new NodeCursor(nodes);
    }

    public EdgeCursor edges() {
        return new EdgeCursor(edges);
    }

    public int nodeCount() {
        return nodes.size();
    }

    public int edgeCount() {
        return edges.size();
    }

    public boolean isEmpty() {
        return nodes.isEmpty();
    }

    public Node firstNode() {
        return nodes.isEmpty() ? null : nodes.get(0);
    }

    public Node[] getNodeArray() {
        // The array is a new copy; changing it does not change the graph.
        return nodes.toArray(new Node[nodes.size()]);
    }

    public Edge[] getEdgeArray() {
        return edges.toArray(new Edge[edges.size()]);
    }

    public app.reflect.Cursor nodeCursor() {
        return new app.reflect.Cursor(nodes);
    }

    public void removeNode(app.reflect.Node v) {
        removeNode((Node) v);
    }

    /**
     * Gives the edge new end nodes: it becomes the last out-edge of source and the last in-edge of
     * target.
     */
    public void connect(app.reflect.Edge e, app.reflect.Node source, app.reflect.Node target) {
        // The index and the slot in the edge list stay the same. The edge must be linked, because
        // unlink takes it out of its current lists.
        Edge edge = (Edge) e;
        edge.unlink();
        edge.source = (Node) source;
        edge.target = (Node) target;
        edge.link();
    }

    /**
     * Makes proxy stand in for anchor: proxy's group representative becomes anchor's.
     */
    public void retarget(app.reflect.Node anchor, app.reflect.Node proxy) {
        ((Node) proxy).representative = (Node) anchor.group().representative();
    }

    public void reInsertNode(app.graph.Node v) {
        reinsertNode((Node) v);
    }

    public void reInsertEdge(app.graph.Edge e) {
        reinsertEdge((Edge) e);
    }
}
