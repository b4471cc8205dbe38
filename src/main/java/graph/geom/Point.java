package graph.geom;

import java.awt.geom.Point2D;

/**
 * A point with public x and y.
 */
public class Point extends Point2D.Double {

    /**
     * The x and y fields are public, inherited from Point2D.Double, and may be written directly.
     */
    public Point(double x, double y) {
        super(x, y);
    }
}
