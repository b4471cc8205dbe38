package app.graph.ui;

import app.geom.Coordinates;

/**
 * A mode that marks the point of a left press with a cross and, while the mouse is dragged, draws a
 * vertical guide through that point past the height of the mouse.
 */
public class MouseTracker extends ViewMode {

    private Coordinates anchor;

    public Coordinates getAnchor() {
        return anchor;
    }

    public void mousePressedLeft(double x, double y) {
        // The anchor keeps the press point after release, until the next left press.
        anchor = new Coordinates(x, y);
        // The painter gets its own Coordinates rather than the anchor object.
        showDrawable(new CrosshairPainter(this, new Coordinates(x, y)));
    }

    public void mouseDraggedLeft(double x, double y) {
        // Each drag replaces the drawable with a new one at the current point.
        showDrawable(new CrosshairPainter(this, new Coordinates(x, y)));
    }

    public void mouseReleasedLeft(double x, double y) {
        // Null removes the drawable.
        showDrawable(null);
    }
}
