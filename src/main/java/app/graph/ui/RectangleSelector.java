package app.graph.ui;

import graph.base.NodeCursor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * A mode that selects the nodes inside the rectangle dragged with the left button; the rectangle
 * shows while it is dragged.
 */
public class RectangleSelector extends ViewMode {

    private static final Color FILL = new Color(0, 0, 255, 40);

    private double startX;
    private double startY;

    public void mousePressedLeft(double x, double y) {
        startX = x;
        startY = y;
    }

    public void mouseDraggedLeft(double x, double y) {
        // Each drag replaces the shown rectangle with one from the press point to the pointer.
        showDrawable(new RectPainter(this, rectangle(x, y)));
    }

    public void mouseReleasedLeft(double x, double y) {
        showDrawable(null);
        Rectangle2D r = rectangle(x, y);
        Graph graph = getGraph();
        // Clears the selection first, so only nodes inside the rectangle end up selected.
        graph.unselectAll();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            // A node counts only if its whole bounding box lies inside.
            if (r.contains(graph.getBoundingBox(nc.node()))) {
                graph.setSelected(nc.node(), true);
            }
        }
        graph.updateViews();
    }

    private Rectangle2D rectangle(double x, double y) {
        // Normalised so dragging up or left still gives positive sizes: from (10, 10) to (4, 6)
        // gives x 4, y 6, width 6, height 4.
        return new Rectangle2D.Double(Math.min(x, startX), Math.min(y, startY), Math.abs(x - startX), Math.abs(y - startY));
    }
    /**
     * Fills the rectangle in translucent blue and outlines it in blue.
     */
    void paintRectangle(Graphics2D g, Rectangle2D r) {
        g.setColor(FILL);
        g.fill(r);
        g.setColor(Color.blue);
        g.draw(r);
    }

    Rectangle getPaintBounds(Rectangle2D r) {
        Rectangle bounds = r.getBounds();
        // Grows by one pixel on each side so the outline on the edge is included.
        bounds.grow(1, 1);
        return bounds;
    }
}
