package graph.layout;

import graph.base.Edge;
import graph.base.Node;
import graph.base.NodeCursor;
import graph.geom.Point;

import java.util.HashMap;
import java.util.Map;

/**
 * A layout of trees that lays out each node after its children: computeSide and then layoutNode
 * run for every node, children first; a ComparatorSource has each node's out-edges sorted by its
 * comparator before, so they are placed in that order. At the end the position of every node and
 * the path of every tree edge are written into the graph.
 */
public abstract class BaseLayout implements Layouter {

    /**
     * The context of the running layout.
     */
    protected Context context;

    private LayoutGraph graph;
    private final HashMap<Node, NodeLayout> layouts = new HashMap<Node, NodeLayout>();

    /**
     * Tells whether the graph is empty or a tree: one root, one in-edge for every other node, and
     * every node reached from the root.
     */
    public boolean canLayout(LayoutGraph graph) {
        Node root = null;
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            int inDegree = nc.node().inDegree();
            // A node with more than one in-edge, or a second node with none (a second root), rules
            // out a tree.
            if (inDegree > 1 || inDegree == 0 && root != null) {
                return false;
            }
            if (inDegree == 0) {
                root = nc.node();
            }
        }
        // With no root only an empty graph passes. Otherwise every node must be reached from the
        // root. count runs only after every node is known to have at most one in-edge, so it
        // cannot loop back from the root.
        return root == null ? graph.isEmpty() : count(root) == graph.nodeCount();
    }

    /**
     * Counts v and every node below it through out-edges. The recursion depth equals the subtree
     * height.
     */
    static int count(Node v) {
        int n = 1;
        for (Edge e = v.firstOutEdge(); e != null; e = e.nextOutEdge()) {
            n += count(e.target());
        }
        return n;
    }

    public void doLayout(LayoutGraph graph) {
        this.graph = graph;
        // Records from an earlier run are dropped, and the new Context drops the old edge paths.
        layouts.clear();
        context = new Context();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            // Every node without an in-edge starts its own subtree, so a forest is laid out tree
            // by tree.
            if (nc.node().inDegree() == 0) {
                layoutSubtree(nc.node());
            }
        }
        // Locations are written only after all subtrees are done, because NodeLayout.moveBy can
        // still shift a whole subtree's records.
        for (Map.Entry<Node, NodeLayout> entry : layouts.entrySet()) {
            graph.setLocation(entry.getKey(), entry.getValue().getX(), entry.getValue().getY());
        }
        // Only edges passed to Context.bind get a new path; the others keep the points they had.
        for (Map.Entry<Edge, EdgePath> entry : context.bound.entrySet()) {
            graph.setPoints(entry.getKey(), entry.getValue());
        }
    }

    private void layoutSubtree(Node v) {
        // The sort runs before the children are visited, so they are laid out in comparator order.
        if (this instanceof ComparatorSource) {
            v.sortOutEdges(((ComparatorSource) this).getComparator());
        }
        for (Edge e = v.firstOutEdge(); e != null; e = e.nextOutEdge()) {
            layoutSubtree(e.target());
        }
        // v comes after all its children, so layoutNode can read their records through
        // getNodeLayout.
        layoutNode(v, computeSide(v));
    }

    /**
     * Creates the record of v, with v's box as it is in the graph.
     */
    protected NodeLayout createNodeLayout(Node v) {
        NodeLayout nl = new NodeLayout(graph.getX(v), graph.getY(v), graph.getWidth(v), graph.getHeight(v));
        // A second call for the same node replaces its earlier record.
        layouts.put(v, nl);
        return nl;
    }

    /**
     * Returns the record of an already laid out node.
     */
    protected NodeLayout getNodeLayout(Node v) {
        // Returns null for a node with no record yet.
        return layouts.get(v);
    }

    /**
     * Returns the side of v where its incoming edge ends.
     */
    protected abstract byte computeSide(Node v);

    /**
     * Lays out v, whose children are laid out already, and returns its record.
     */
    protected abstract NodeLayout layoutNode(Node v, byte side);

    /**
     * The edge paths of a running layout and the points they start and end at.
     */
    public class Context {

        private final HashMap<Edge, EdgePath> paths = new HashMap<Edge, EdgePath>();
        /**
         * paths holds the working paths; only bound paths reach the graph.
         */
        private final HashMap<Edge, EdgePath> bound = new HashMap<Edge, EdgePath>();

        /**
         * Gives every out-edge of v a new empty path.
         */
        public void prepare(Node v) {
            // Any path an out-edge had before is replaced by an empty one.
            for (Edge e = v.firstOutEdge(); e != null; e = e.nextOutEdge()) {
                paths.put(e, new EdgePath());
            }
        }

        public EdgePath getEdgePath(Edge e) {
            return paths.get(e);
        }

        /**
         * Returns the centre of the edge's source as laid out so far.
         */
        public Point getSourcePoint(Edge e) {
            // The source must already have a record from createNodeLayout.
            return getNodeLayout(e.source()).getCenter();
        }

        public Point getTargetPoint(Edge e) {
            return getNodeLayout(e.target()).getCenter();
        }

        /**
         * Makes path the edge's final path, written into the graph at the end.
         */
        void bind(Edge e, EdgePath path) {
            // Binding the same edge again replaces its path.
            bound.put(e, path);
        }
    }
}
