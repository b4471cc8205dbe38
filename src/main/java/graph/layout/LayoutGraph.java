package graph.layout;

import graph.base.Edge;
import graph.base.Graph;
import graph.base.Node;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A graph whose nodes have a box and whose edges have a path of bend points between the centres
 * of their nodes.
 */
public class LayoutGraph extends Graph implements GeometryGraph, app.layout.LayoutGraph {

    private final HashMap<Node, Rectangle2D.Double> boxes = new HashMap<Node, Rectangle2D.Double>();
    private final HashMap<Edge, List<Point2D.Double>> paths = new HashMap<Edge, List<Point2D.Double>>();

    private Rectangle2D.Double box(Node v) {
        Rectangle2D.Double box = boxes.get(v);
        if (box == null) {
            // A node without a box gets a 30 by 30 box at 0,0, stored on first read, so the
            // getters never see null.
            box = new Rectangle2D.Double(0, 0, 30, 30);
            boxes.put(v, box);
        }
        return box;
    }

    public double getX(Node v) {
        return box(v).x;
    }

    public double getY(Node v) {
        return box(v).y;
    }

    public double getWidth(Node v) {
        return box(v).width;
    }

    public double getHeight(Node v) {
        return box(v).height;
    }

    public double getCenterX(Node v) {
        // Computed from the top-left corner: x 10 with width 30 gives a centre x of 25.
        return getX(v) + getWidth(v) / 2;
    }

    public double getCenterY(Node v) {
        return getY(v) + getHeight(v) / 2;
    }

    public void setLocation(Node v, double x, double y) {
        Rectangle2D.Double box = box(v);
        box.x = x;
        box.y = y;
    }

    public void setSize(app.reflect.Node v, double width, double height) {
        // The app node must be a graph.base.Node, or the cast throws.
        Rectangle2D.Double box = box((Node) v);
        box.width = width;
        box.height = height;
    }

    public void setCenter(Node v, double x, double y) {
        // Keeps the size and moves the corner so the centre lands at x, y.
        setLocation(v, x - getWidth(v) / 2, y - getHeight(v) / 2);
    }

    public Rectangle2D getBoundingBox(Node v) {
        // This is a new rectangle; changing it does not move the node.
        return new Rectangle2D.Double(getX(v), getY(v), getWidth(v), getHeight(v));
    }

    /**
     * Returns a copy of the edge's bend points.
     */
    public List<Point2D.Double> getPoints(Edge e) {
        List<Point2D.Double> points = paths.get(e);
        // An edge with no path gets an empty list. The list is copied, but the point objects are
        // shared with the stored path.
        return points == null ? new ArrayList<Point2D.Double>() : new ArrayList<Point2D.Double>(points);
    }

    public void setPoints(Edge e, List<Point2D.Double> points) {
        // The list is copied, so later adds to the caller's list do not reach the graph. The point
        // objects stay shared.
        paths.put(e, new ArrayList<Point2D.Double>(points));
    }

    private final HashMap<Object, Object> data = new HashMap<Object, Object>();

    /**
     * Registers the entries of the map as data of this graph.
     */
    public void attach(Map<?, ?> entries) {
        // An existing key gets the new value.
        data.putAll(entries);
    }

    /**
     * Removes the data registered under the key, if any.
     */
    public void release(Object key) {
        data.remove(key);
    }

    private final HashMap<Object, app.reflect.NodeMap> attributes = new HashMap<Object, app.reflect.NodeMap>();
    private final graph.base.NodeMap priorities = new graph.base.NodeMap();

    /**
     * Returns the node map registered under key, or null.
     */
    public app.reflect.NodeMap getAttribute(Object key) {
        return attributes.get(key);
    }

    public void setAttribute(Object key, app.reflect.NodeMap map) {
        attributes.put(key, map);
    }

    /**
     * Returns the node's priority, 0 unless set.
     */
    public double priority(app.reflect.Node v) {
        return priorities.getDouble(v);
    }

    public void setPriority(Node v, double priority) {
        priorities.setDouble(v, priority);
    }
}
