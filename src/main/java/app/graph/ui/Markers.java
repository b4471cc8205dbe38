package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * Marks that modes draw at points.
 */
final class Markers {

    private Markers() {
    }

    /**
     * Draws a diagonal cross of 10 units by 10 units centred on the point.
     */
    static void drawCross(Graphics2D g, double x, double y) {
        // Two lines from (x - 5, y - 5) to (x + 5, y + 5) and from (x - 5, y + 5) to (x + 5, y -
        // 5) cross at the point.
        g.draw(new Line2D.Double(x - 5, y - 5, x + 5, y + 5));
        g.draw(new Line2D.Double(x - 5, y + 5, x + 5, y - 5));
    }
}
