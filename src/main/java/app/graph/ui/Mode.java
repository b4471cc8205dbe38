package app.graph.ui;

import java.awt.Color;
import java.awt.Graphics2D;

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

    public void paint(Graphics2D g, NodeRealizer realizer) {
        if (mode != null) {
            mode.paint(g, realizer);
            return;
        }
        new ShapePainter(new DelegatingRectangle(realizer), FILL, Color.black).paint(g);
        for (int i = 0; i < realizer.getPortCount(); i++) {
            PORTS.paint(realizer.getPort(i), g);
        }
    }

    /**
     * Returns a mode like this one that paints no nodes.
     */
    public Mode hidden() {
        return new NullPainter(this);
    }
}
