/*
 * Mode built on another mode whose paint method draws nothing for any realizer.
 */
package app.graph.ui;

import java.awt.Graphics2D;

final class NullPainter extends Mode {
    NullPainter(Mode mode) {
        super(mode);
    }

    // Paints nothing.
    public void paint(Graphics2D graphics, NodeRealizer realizer) {
    }
}
