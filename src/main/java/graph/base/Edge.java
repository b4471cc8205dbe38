/*
 * A directed edge that threads itself into two doubly linked lists: its source's out-edges and its
 * target's in-edges. link and unlink maintain these lists and the node degrees through
 * package-private fields that Graph and Node also walk. An index of -1 marks an edge that is not
 * in its graph.
 */
package graph.base;

/**
 * A directed edge of a Graph.
 */
public class Edge implements app.reflect.Edge, app.graph.ui.Edge, diagram.base.Edge, app.graph.Edge,
        v.reflect.GraphEdge, app.graph.base.GraphEdge {

    final Graph graph;
    int index = -1;
    Node source, target;
    Edge prevOut, nextOut, prevIn, nextIn;

    protected Edge(Graph graph, Node source, Node target) {
        this.graph = graph;
        this.source = source;
        this.target = target;
    }

    /**
     * Returns null once the edge is removed; the graph field itself stays set, so Graph.contains
     * can still check ownership when the edge is reinserted.
     */
    public Graph getGraph() {
        return index < 0 ? null : graph;
    }

    public int index() {
        return index;
    }

    public Node source() {
        return source;
    }

    public Node target() {
        return target;
    }

    public Edge nextOutEdge() {
        return nextOut;
    }

    /**
     * Appends the edge at the tail of both lists and raises both degrees. Graph calls this only on
     * an unlinked edge, from reinsertEdge or from connect after unlink; linking an edge twice
     * would count it twice.
     */
    void link() {
        prevOut = source.lastOut;
        nextOut = null;
        if (source.lastOut == null) {
            source.firstOut = this;
        } else {
            source.lastOut.nextOut = this;
        }
        source.lastOut = this;
        source.outDegree++;
        prevIn = target.lastIn;
        nextIn = null;
        if (target.lastIn == null) {
            target.firstIn = this;
        } else {
            target.lastIn.nextIn = this;
        }
        target.lastIn = this;
        target.inDegree++;
    }

    /**
     * Splices the edge out of both lists, moving the head or tail pointer when the edge was first
     * or last there. It then clears the edge's own links, so a later link starts fresh.
     */
    void unlink() {
        if (prevOut == null) {
            source.firstOut = nextOut;
        } else {
            prevOut.nextOut = nextOut;
        }
        if (nextOut == null) {
            source.lastOut = prevOut;
        } else {
            nextOut.prevOut = prevOut;
        }
        source.outDegree--;
        if (prevIn == null) {
            target.firstIn = nextIn;
        } else {
            prevIn.nextIn = nextIn;
        }
        if (nextIn == null) {
            target.lastIn = prevIn;
        } else {
            nextIn.prevIn = prevIn;
        }
        target.inDegree--;
        prevOut = nextOut = prevIn = nextIn = null;
    }

    public String toString() {
        return "edge " + index + " (" + source + " -> " + target + ")";
    }

    public Node getSource() {
        return source;
    }

    public Node getTarget() {
        return target;
    }

    public Edge nextEdge() {
        return nextOut;
    }

    /**
     * Returns the other end of this edge; the same node for a self-loop.
     */
    public Node opposite(app.graph.Node v) {
        // Any node other than the source gives the source, even a node that is not on the edge.
        return v == source ? target : source;
    }
}
