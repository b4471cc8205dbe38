package app.graph.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * How a view paints its nodes. A mode made from another one paints as that one does; the base mode
 * fills each node's box and its ports.
 */
public class Mode {

    private static final Color FILL = new Color(0xFFEEBB);

    /** Paints a port as a grey box with the outline marks of its styled painter around it. */
    private static final StyledPainter PORTS = new StyledPainter(
            (port, g) -> new ShapePainter(port.getFrame(), Color.gray).paint(g));

    private final Mode mode;

    public Mode() {
        this(null);
    }

    public Mode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Paints the node as two layers: its box at the back, its ports in front.
     */
    public void paint(Graphics2D g, final NodeRealizer realizer) {
        // A mode wrapping another paints nothing of its own.
        if (mode != null) {
            mode.paint(g, realizer);
            return;
        }
        // Reads the ports from the realizer each time it paints, so ports added later still show.
        Paintable ports = new Paintable() {
            public void paint(Graphics2D pg) {
                for (int i = 0; i < realizer.getPortCount(); i++) {
                    PORTS.paint(realizer.getPort(i), pg);
                }
            }

            /** The ports' frames with the outline marks, which reach 6 outside each frame. */
            public Rectangle getBounds() {
                // With no ports, the empty paintable's bounds are returned unchanged.
                Rectangle bounds = new EmptyPaintable().getBounds();
                for (int i = 0; i < realizer.getPortCount(); i++) {
                    Rectangle port = realizer.getPort(i).getFrame().getBounds();
                    // Grown by 6 on each side to take in the outline marks: a 10 by 10 port gives
                    // 22 by 22.
                    port.grow(6, 6);
                    bounds.add(port);
                }
                return bounds;
            }
        };
        // The box is the back layer, so the ports paint over it.
        LayerPainter.create(new ShapePainter(new DelegatingRectangle(realizer), FILL, Color.black), ports).paint(g);
    }

    /**
     * Returns a mode like this one that paints no nodes.
     */
    public Mode hidden() {
        return new NullPainter(this);
    }
}
