package app.graph.ui;

import java.awt.geom.Rectangle2D;

/**
 * <code>DelegatingRectangle</code> implements a light-weight, read-only
 * representation of a rectangular shape. It is tied to the geometry of a
 * <code>NodeRealizer</code> instance and reports the properties of this
 * instance.
 */
final class DelegatingRectangle extends Rectangle2D {

    private final NodeRealizer source;

    /**
     * Bounds are read live from source on every call. setRect ignores its arguments, so the
     * rectangle cannot be moved or resized through it.
     */
    protected DelegatingRectangle(NodeRealizer source) {
        this.source = source;

    }

    public Rectangle2D createIntersection(Rectangle2D r) {
        return null;
    }

    public Rectangle2D createUnion(Rectangle2D r) {
        return null;
    }

    public int outcode(double x, double y) {
        return 0;
    }

    public void setRect(double x, double y, double w, double h) {
    }

    public double getHeight() {
        return source.getHeight();
    }

    public double getWidth() {
        return source.getWidth();
    }

    public double getX() {
        return source.getX();
    }

    public double getY() {
        return source.getY();
    }

    /**
     * Reports non-empty even for a zero or negative width or height.
     */
    public boolean isEmpty() {
        return false;
    }

}
