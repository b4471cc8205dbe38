/*
 * Paints a shape's background first, then its content on top.
 */
package app.graph.ui;

import java.awt.Graphics2D;

class LayeredPainter extends ShapeBase {
    void paintShape(final Graphics2D g) {
        paintBackground(g);
        paintContent(g);
    }
}
