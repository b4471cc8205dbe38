/*
 * Wraps another Painter: painting of frame and text is forwarded unchanged, while the icon and
 * text rectangles it reports are passed through the inherited transformFor with the model. Only
 * the geometry queries are transformed; drawing stays with the wrapped painter.
 */
package app.graph.ui;

import java.awt.Graphics2D;

import app.graph.geom.Rect;

class MirroredPainter extends AbstractSelectionPainter {

    private final Painter painter;
    
    MirroredPainter(Painter p) {
        this.painter = p;
    }

    @Override
    public Rect getIconRect(LabelModel model) {
        final Rect result = painter.getIconRect(model);
        return transformFor(model, result);
    }

    @Override
    public Rect getTextRect(LabelModel model) {
        final Rect result = painter.getTextRect(model);
        return transformFor(model, result);
    }

    @Override
    public void paintFrame(LabelModel model, Graphics2D gfx, double x, double y, double w, double h) {
        painter.paintFrame(model, gfx, x, y, w, h);
    }

    @Override
    public void paintText(LabelModel model, Graphics2D gfx, double x, double y, double w, double h) {
        painter.paintText(model, gfx, x, y, w, h);
    }
}
