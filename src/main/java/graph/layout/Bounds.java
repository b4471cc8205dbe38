/*
 * Holds an axis-aligned rectangle as min and max limits on each axis, built either from a node
 * box's position and size or from four explicit limits. Callers read its limits, center and size,
 * and can change it in place by shifting it, by growing it to cover another bounds or given
 * limits, or by replacing it with the transformed image of another bounds.
 */
package graph.layout;

import app.geom.Extent;
import graph.layout.NodeBox;

class Bounds implements Extent {

    private double minX;
    private double maxX;
    private double minY;
    private double maxY;

    Bounds(NodeBox node) {
        this(
                node.getX(),
                node.getX()
                        + node.getWidth(),
                node.getY(),
                node.getY()
                        + node.getHeight());
    }


    /**
     * Stores the limits as given with no ordering check, so width and height come out negative if
     * a min exceeds its max.
     */
    Bounds(
            double minX,
            double maxX,
            double minY,
            double maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }


    double getMinX() {
        return minX;
    }


    double getMaxX() {
        return maxX;
    }


    double getMinY() {
        return minY;
    }


    double getMaxY() {
        return maxY;
    }


    /**
     * Midpoint of the x limits; minX 2 and maxX 6 give 4.
     */
    double centerX() {
        return (minX + maxX) * 0.5d;
    }


    double centerY() {
        return (minY + maxY) * 0.5d;
    }


    public double width() {
        return maxX - minX;
    }


    public double height() {
        return maxY - minY;
    }


    /**
     * Only the min and max corners are transformed, then sorted per axis, so a transform that
     * mirrors an axis still leaves min below max: corners (0,0) and (2,1) mirrored in x become
     * (0,0) and (-2,1), giving minX -2 and maxX 0.
     */
    void transformInto(
            Transform transform,
            Bounds source) {
        PointVector transformedPoint = PointVector.of(source.minX, source.minY)
                .transform(transform);
        double x1 = transformedPoint.get(0);
        double y1 = transformedPoint.get(1);
        transformedPoint = PointVector.of(source.maxX, source.maxY)
                .transform(transform);
        double x2 = transformedPoint.get(0);
        double y2 = transformedPoint.get(1);

        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
    }


    void translate(double dx, double dy) {
        minX += dx;
        maxX += dx;
        minY += dy;
        maxY += dy;
    }


    void include(Bounds other) {
        expandTo(
                other.getMinX(),
                other.getMaxX(),
                other.getMinY(),
                other.getMaxY());
    }


    /**
     * Can only grow: each limit moves outward when the new value lies beyond it and is otherwise
     * kept.
     */
    void expandTo(double newMinX, double newMaxX, double newMinY, double newMaxY) {
        minX = Math.min(minX, newMinX);
        maxX = Math.max(maxX, newMaxX);
        minY = Math.min(minY, newMinY);
        maxY = Math.max(maxY, newMaxY);
    }
}
