package graph.layout;

import app.geom.Extent;
import app.reflect.Node;
import app.reflect.NodeMap;

import java.util.Comparator;
import java.util.HashSet;

/**
 * What a layout step keeps for the nodes of a graph: the order of their children, their level and
 * whether they are routed. A node's extent is the size of its box.
 */
class Routes {

    final LayoutGraph graph;
    private final NodeMap levels;
    private final HashSet<Object> routed = new HashSet<Object>();
    private final graph.base.NodeMap comparators = new graph.base.NodeMap();
    private final Sorter sorter = new Sorter();

    Routes(LayoutGraph graph, NodeMap levels) {
        this.graph = graph;
        this.levels = levels;
    }

    /**
     * The cast holds only for nodes of this graph. Example: x 10 and width 30 give the horizontal
     * span 10 to 40.
     */
    Extent extentOf(Node node) {
        graph.base.Node v = (graph.base.Node) node;
        return new Bounds(graph.getX(v), graph.getX(v) + graph.getWidth(v), graph.getY(v), graph.getY(v) + graph.getHeight(v));
    }

    /**
     * The comparator that orders each node's children, for the nodes that have one.
     */
    NodeMap comparators() {
        return comparators;
    }

    Sorter sorter() {
        return sorter;
    }

    void add(Node node) {
        routed.add(node);
    }

    boolean contains(Node node) {
        return routed.contains(node);
    }

    int levelOf(Node node) {
        return levels.getInt(node);
    }

    /**
     * Only the routed set is cleared; comparators and levels stay as they are.
     */
    void dispose() {
        routed.clear();
    }

    /**
     * Sets the order of a node's children.
     */
    class Sorter {

        /**
         * Makes comparator the node's order and sorts its out-edges by it; key is not used.
         */
        void put(Node node, Object key, Comparator comparator) {
            // The comparator is recorded before sorting, so comparators() matches the order the
            // out-edges end up in.
            comparators.set(node, comparator);
            ((graph.base.Node) node).sortOutEdges(comparator);
        }
    }
}
