package app.graph.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

/**
 * Paints a label through an optional delegate, then draws a black outline around the label's
 * frame, padded by 3 on every side. Depending on style, the outline is a rectangle, a rounded
 * rectangle, or four small triangular markers at the edge midpoints. preparePaint chooses the
 * colour and stroke and can veto drawing. The graphics colour and stroke are restored afterwards.
 * A new painter has style 0, which is STYLE_JUMP.
 */
public class StyledPainter implements LabelPainter
{
    public static final byte STYLE_JUMP = 0;
    public static final byte STYLE_RECT = 1;
    public static final byte STYLE_ROUND_RECT = 2;

    /**
     * A default BasicStroke, so lines are one unit wide.
     */
    private final BasicStroke stroke;
    private byte style;
    private final LabelPainter delegate;

    public StyledPainter(LabelPainter delegate) {
        this.delegate = delegate;
        stroke = new BasicStroke();
    }

    public byte getStyle() {
        return style;
    }

    /**
     * Only the three style constants are accepted; any other byte throws.
     */
    public void setStyle(byte style) {
        switch (style) {
        case STYLE_JUMP:
        case STYLE_RECT:
        case STYLE_ROUND_RECT:
            this.style = style;
            if (!Bounds.flowFlag)
                return;
        default:
            throw new IllegalArgumentException("Unsupported style: " + style);
        }
    }

    public void paint(LabelNode c, Graphics2D g) {
        // The delegate paints first, so the outline is drawn on top of it.
        if (delegate != null)
            delegate.paint(c, g);
        paintShape(c, g, false);
    }

    private void paintShape(LabelNode c, Graphics2D g, boolean outline) {
        boolean flowFlag = Bounds.flowFlag;
        if (!LabelNode.isPaintable(c, g))
            return;
        v.geom.Frame box = c.getFrame();
        // For a frame at (10, 20) sized 40 by 10, the padded box is (7, 17) sized 46 by 16.
        double x = box.getX() - 3.0;
        double y = box.getY() - 3.0;
        double w = box.getWidth() + 6.0;
        double h = box.getHeight() + 6.0;
        Shape ns;
        switch (getStyle()) {
        case STYLE_RECT:
            ns = new Rectangle2D.Double(x, y, w, h);
            if (!flowFlag)
                break;
        case STYLE_ROUND_RECT:
            // The arc is a quarter of the shorter side, clamped to the range 2 to 8; for a 46 by
            // 16 box, 0.25 × 16 gives 4.
            double arc = Math.min(8.0, Math.max(2.0, 0.25 * Math.min(w, h)));
            ns = new RoundRectangle2D.Double(x, y, w, h, arc, arc);
            if (!flowFlag)
                break;
        case STYLE_JUMP:
            final double f = 0.2;
            // all four markers share the smaller half width
            final double aw = Math.min(Math.min(f * w, 3.0), Math.min(f * h, 3.0));
            // For a 46 by 16 box, aw is min(min(9.2, 3), min(3.2, 3)) = 3.
            final double ah = aw;
            GeneralPath path = new GeneralPath();
            path.reset();
            // Each marker is a triangle whose base lies on the padded edge, 2·aw long and centred
            // on the edge midpoint, with its apex 3 units outward. The markers go top, right,
            // bottom, left.
            path.moveTo((float)(x + 0.5 * w - aw), (float)y);
            path.lineTo((float)(x + 0.5 * w), (float)(y - 3.0));
            path.lineTo((float)(x + 0.5 * w + aw), (float)y);

            path.moveTo((float)(x + w), (float)(y + 0.5 * h - ah));
            path.lineTo((float)(x + w + 3.0), (float)(y + 0.5 * h));
            path.lineTo((float)(x + w), (float)(y + 0.5 * h + ah));

            path.moveTo((float)(x + 0.5 * w + aw), (float)(y + h));
            path.lineTo((float)(x + 0.5 * w), (float)(y + h + 3.0));
            path.lineTo((float)(x + 0.5 * w - aw), (float)(y + h));

            path.moveTo((float)x, (float)(y + 0.5 * h + ah));
            path.lineTo((float)(x - 3.0), (float)(y + 0.5 * h));
            path.lineTo((float)x, (float)(y + 0.5 * h - ah));
            ns = path;
            if (!flowFlag)
                break;
        default:
            throw new IllegalStateException("Unsupported style: " + getStyle());
        }
        // Colour and stroke are saved because preparePaint overwrites them, and they are restored
        // even when drawing is skipped.
        Color oc = g.getColor();
        Stroke os = g.getStroke();
        if (preparePaint(c.getBounds(), c, g))
            g.draw(ns);
        g.setStroke(os);
        g.setColor(oc);
    }

    /**
     * The hook receives the label's bounds and sets the colour and stroke; an override returns
     * false to skip the outline.
     */
    protected boolean preparePaint(Bounds nb, LabelNode c, Graphics2D g) {
        g.setColor(Color.BLACK);
        g.setStroke(stroke);
        return true;
    }
}
