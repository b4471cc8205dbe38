package app.graph.ui;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Paints the rectangles of a RectangleGroup: filled with the style colour at the rectangle's
 * opacity and outlined in it.
 */
class RectanglePainter {

    Color style;

    void paintRectangle(Graphics2D g, int x, int y, int width, int height, double opacity, Color style) {
        // Opacity 0 to 1 maps to alpha 0 to 255: 0.25 gives 64; opacity must stay within 0 and 1.
        g.setColor(new Color(style.getRed(), style.getGreen(), style.getBlue(), (int) Math.round(opacity * 255)));
        g.fillRect(x, y, width, height);
        g.setColor(style);
        g.drawRect(x, y, width, height);
    }
}
