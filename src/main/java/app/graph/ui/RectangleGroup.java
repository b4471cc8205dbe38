package app.graph.ui;

import java.awt.Color;

/**
 * Translucent rectangles that a view paints as drawables, all in the group's colour; an overview
 * marks the area its main view shows with one.
 */
class RectangleGroup {

    private final GraphView view;
    private final RectanglePainter painter = new RectanglePainter();
    private int count;

    RectangleGroup(GraphView view, Color style) {
        this.view = view;
        // Every rectangle of the group is painted in this one colour.
        painter.style = style;
    }

    /**
     * Adds an empty rectangle of the given opacity to the view; set its bounds to show it.
     */
    PaintableRectangle add(double opacity) {
        PaintableRectangle rectangle = new PaintableRectangle(this);
        // Slots number the rectangles from 0 in the order added; count only grows, so a slot is
        // never reused.
        rectangle.slot = count++;
        rectangle.opacity = opacity;
        view.addDrawable(rectangle);
        return rectangle;
    }

    static RectanglePainter getPainter(RectangleGroup group) {
        return group.painter;
    }
}
