package graph.layout;

import java.awt.geom.Point2D;
import java.util.ArrayList;

/**
 * The bend points of an edge while it is laid out.
 */
public class EdgePath extends ArrayList<Point2D.Double> {

    public void addPoint(double x, double y) {
        add(new Point2D.Double(x, y));
    }

    /**
     * The points are moved in place, so every holder of this path sees the shift.
     */
    void moveBy(double dx, double dy) {
        for (Point2D.Double p : this) {
            p.x += dx;
            p.y += dy;
        }
    }
}
