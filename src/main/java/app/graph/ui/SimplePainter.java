/*
 * Paints only a shape's content, with no background layer.
 */
package app.graph.ui;

import java.awt.Graphics2D;

class SimplePainter extends ShapeBase {
    void paintShape(final Graphics2D g) {
        paintContent(g);
    }
}
