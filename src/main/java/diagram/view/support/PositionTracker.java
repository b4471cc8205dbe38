package diagram.view.support;

import java.util.HashMap;

import app.graph.base.GraphEvent;
import app.graph.ui.Graph;
import diagram.base.Node;
import diagram.base.Position;

/**
 * Keeps the node that stands at each position of a graph's view; a node set at a position is
 * moved to its point.
 */
public class PositionTracker {

    private final Graph owner;
    private final HashMap<Object, Node> nodes = new HashMap<Object, Node>();

    public PositionTracker(Graph graph) {
        this.owner = graph;
    }

    /**
     * Returns the node at the position with the id, or null.
     */
    public Node getNode(Object id) {
        return nodes.get(id);
    }

    /**
     * Puts the node, or no node for null, at the position.
     */
    public void setNode(Position position, Node node) {
        // A null node still takes the id, so the node that was there is dropped and getNode gives
        // null, while that node stays where it was.
        nodes.put(position.getId(), node);
        if (node != null) {
            // The node must be a graph.base.Node, or the cast throws ClassCastException.
            owner.setLocation((graph.base.Node) node, position.getX(), position.getY());
            // The event is fired after the move, so listeners see the new point.
            owner.fireGraphEvent(GraphEvent.NODE_CHANGED, node);
        }
    }
}
