package app.graph.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Scrolls a view while a timer runs: each tick moves the view point by a tenth of the direction.
 * After reset the direction points from the centre of the view to the origin; setDirection
 * replaces it, and finish ends the run.
 */
public class AutoScroller implements ActionListener {

    private GraphView view;
    private double originX;
    private double originY;
    private double dx;
    private double dy;
    private boolean running;

    public AutoScroller(GraphView view, double x, double y) {
        setOrigin(view, x, y);
    }

    public void setOrigin(GraphView view, double x, double y) {
        this.view = view;
        this.originX = x;
        this.originY = y;
    }

    public void reset() {
        ViewCanvas canvas = view.getCanvas();
        // The direction runs from the view centre to the origin. With the origin at (100, 50) and
        // the centre at world (40, 20), it is (60, 30), so each tick moves by 6 and 3.
        dx = originX - canvas.toWorldX(canvas.getWidth() / 2);
        dy = originY - canvas.toWorldY(canvas.getHeight() / 2);
        running = true;
    }

    public void setDirection(double dx, double dy) {
        this.dx = dx;
        this.dy = dy;
    }

    public void finish() {
        running = false;
    }

    public void actionPerformed(ActionEvent e) {
        // Ticks before reset or after finish leave the view alone, so the timer may keep running.
        if (running) {
            // The direction is not recomputed, so after ten ticks the view point goes on past the
            // origin.
            view.setViewPoint(view.getViewPoint().getX() + dx / 10, view.getViewPoint().getY() + dy / 10);
            view.updateView();
        }
    }
}
