package graph.layout;

import graph.base.Edge;
import graph.geom.Point;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

/**
 * The layout record of a node and its subtree: the node's box, the records of its children, the
 * path of its incoming edge and the connector that path ends in. Moving it moves all of them.
 */
public class NodeLayout {

    private final Rectangle2D.Double box;
    private final ArrayList<NodeLayout> children = new ArrayList<NodeLayout>();
    private final EdgePath connector = new EdgePath();
    private EdgePath incoming;
    private boolean connectorClosed;

    NodeLayout(double x, double y, double width, double height) {
        box = new Rectangle2D.Double(x, y, width, height);
    }

    /**
     * Returns the box around the nodes of the subtree.
     */
    public Rectangle2D getBounds() {
        // The box is cloned so adding the children's bounds leaves the node's own box unchanged.
        Rectangle2D bounds = (Rectangle2D) box.clone();
        for (NodeLayout child : children) {
            bounds.add(child.getBounds());
        }
        return bounds;
    }

    public void moveBy(double dx, double dy) {
        box.x += dx;
        box.y += dy;
        // The connector and incoming path move with the box, then every child subtree moves.
        connector.moveBy(dx, dy);
        if (incoming != null) {
            incoming.moveBy(dx, dy);
        }
        for (NodeLayout child : children) {
            child.moveBy(dx, dy);
        }
    }

    /**
     * Returns the x of the node's lower right corner; the parent is placed by it.
     */
    public double getOriginX() {
        return box.x + box.width;
    }

    /**
     * Returns the y of the node's lower right corner.
     */
    public double getOriginY() {
        return box.y + box.height;
    }

    public double getX() {
        return box.x;
    }

    public double getY() {
        return box.y;
    }

    Point getCenter() {
        return new Point(box.getCenterX(), box.getCenterY());
    }

    /**
     * Returns the x where the incoming path ends: the first connector point once the connector is
     * closed, the node's centre before.
     */
    public double getAnchorX() {
        // get(0) is reached only once the connector is closed, and closing requires a nonempty
        // connector.
        return connectorClosed ? connector.get(0).x : box.getCenterX();
    }

    public double getAnchorY() {
        return connectorClosed ? connector.get(0).y : box.getCenterY();
    }

    public void setIncomingPath(EdgePath path) {
        incoming = path;
    }

    /**
     * Ends the incoming path, which runs to the closed connector's first point, with the
     * connector's other points and hands it to the context as the path of the edge.
     */
    public void bindEdge(BaseLayout.Context context, Edge edge) {
        if (connectorClosed) {
            // Point 0 is skipped because the incoming path already runs to it.
            for (Point2D.Double p : connector.subList(1, connector.size())) {
                incoming.addPoint(p.x, p.y);
            }
        }
        // incoming must be set first. The context keeps this same object, so a later moveBy also
        // shifts the bound path.
        context.bind(edge, incoming);
    }

    public void addChild(NodeLayout child) {
        children.add(child);
    }

    public void addConnectorPoint(double x, double y) {
        connector.addPoint(x, y);
    }

    /**
     * Makes the connector the end of the incoming path: the path then runs to its first point.
     */
    public void closeConnector() {
        // An empty connector stays open, and the anchors fall back to the box centre.
        connectorClosed = !connector.isEmpty();
    }
}
