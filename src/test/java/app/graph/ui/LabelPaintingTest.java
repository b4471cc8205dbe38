/*
 * Measures labels with the renderers, paints them into a transparent 300 by 300 image, and counts
 * pixels with nonzero alpha to check where content lands. Sizes are checked against TextLine
 * measurements plus 4 of padding, and the painted area is compared with the label's frame. Link
 * tests send synthetic clicks through dispatchHyperlink and collect the HyperlinkEvents that
 * result. Two tests change static flags (LabelModel.htmlEnabled and NodeRealizer.enabled) and
 * restore them in finally blocks, because that state is shared by every test. The world helper
 * turns renderer rects into image coordinates for painted and reds to count over.
 */
package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.junit.Test;

import app.graph.geom.Frame;
import app.graph.geom.Rect;

public class LabelPaintingTest {

    /**
     * A render context with no transform, no antialiasing and no fractional metrics, used both for
     * measuring labels and for the expected TextLine sizes, so the two agree.
     */
    private static final FontRenderContext FRC = new FontRenderContext(null, false, false);
    private static final int SIZE = 300;
    private static final String LINK = "<html><head><base href=\"http://example.com/docs/\"></head>"
            + "<body><a href=\"page.html\">link</a> and some more text</body></html>";

    @Test
    public void plainLabelFitsItsTextAndPaintsOnlyThere() {
        LabelModel label = label("Plain label", 20, 30);
        AbstractRenderer.INSTANCE.measure(label, FRC);

        TextLine line = new TextLine("Plain label", label.font, FRC);
        // Width and height are the text's extent plus 4, which leaves the text drawn inside a
        // 2-pixel margin.
        assertEquals(line.width + 4, label.width, 1e-9);
        assertEquals(line.ascent + line.descent + 4, label.height, 1e-9);

        BufferedImage image = paint(AbstractRenderer.INSTANCE, label);
        Frame f = label.getFrame();
        double[] text = world(label, AbstractRenderer.INSTANCE.getTextRect(label));
        assertTrue(painted(image, text[0], text[1], text[2], text[3]) > 20);
        // Equal counts for the whole image and for the frame mean no pixel was painted outside the
        // label's frame.
        assertEquals(painted(image, 0, 0, SIZE, SIZE), painted(image, f.x, f.y, f.x + f.width, f.y + f.height));
    }

    @Test
    public void twoUnderlinedLinesAreStackedWithAFullWidthLineUnderEach() {
        LabelModel label = label("first\nsecond line", 20, 30);
        label.setUnderlined(true);
        AbstractRenderer.INSTANCE.measure(label, FRC);

        // For multi-line text the cache holds a List of TextLine, one per line. For single-line
        // text it holds a single TextLine, as the htmlOff test shows.
        List lines = (List) label.lineCache;
        assertEquals(2, lines.size());
        TextLine first = (TextLine) lines.get(0), second = (TextLine) lines.get(1);
        // The wider second line sets the label's width.
        assertEquals(second.width + 4, label.width, 1e-9);
        assertEquals(first.ascent + first.descent + second.ascent + second.descent + 4, label.height, 1e-9);

        BufferedImage image = paint(AbstractRenderer.INSTANCE, label);
        // A row counts as an underline only when every pixel in [left, right) is painted, which is
        // the full inner width. For a label at x 20, left is 22 and right is 18 plus the width.
        int left = 22, right = (int) (20 + label.width - 2);
        int underlines = 0;
        for (int y = 30; y < 30 + label.height; y++) {
            if (painted(image, left, y, right, y + 1) == right - left) {
                underlines++;
            }
        }
        // Exactly two fully painted rows means one underline under each line and none elsewhere.
        assertEquals(2, underlines);
        assertEquals(painted(image, 0, 0, SIZE, SIZE), painted(image, 20, 30, 20 + label.width, 30 + label.height));
    }

    @Test
    public void iconIsPlacedAboveTheTextAndPaintedInItsRect() {
        BufferedImage red = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        Graphics2D rg = red.createGraphics();
        rg.setColor(Color.RED);
        rg.fillRect(0, 0, 16, 16);
        rg.dispose();
        LabelModel label = label("Text", 20, 30);
        label.setIcon(new ImageIcon(red));
        AbstractRenderer.INSTANCE.measure(label, FRC);

        TextLine line = new TextLine("Text", label.font, FRC);
        assertEquals(Math.max(line.width, 16) + 4, label.width, 1e-9);
        // Besides the 4 of padding, the height adds the 16-pixel icon and another 4 between the
        // icon and the text.
        assertEquals(line.ascent + line.descent + 16 + 4 + 4, label.height, 1e-9);

        BufferedImage image = paint(AbstractRenderer.INSTANCE, label);
        double[] icon = world(label, AbstractRenderer.INSTANCE.getIconRect(label));
        double[] text = world(label, AbstractRenderer.INSTANCE.getTextRect(label));
        // All 256 red pixels fall in the icon rect. The next line shows the whole image has no
        // more red pixels than that.
        assertEquals(16 * 16, reds(image, icon[0], icon[1], icon[2], icon[3]));
        assertEquals(16 * 16, reds(image, 0, 0, SIZE, SIZE));
        // Image y grows downward, so a text top at or below the icon's bottom puts the text under
        // the icon.
        assertTrue(text[1] >= icon[3]);
        assertTrue(painted(image, text[0], text[1], text[2], text[3]) > 10);
    }

    @Test
    public void clickOnHtmlLinkSendsActivatedEventWithResolvedUrl() throws Exception {
        HtmlLabelRenderer renderer = new HtmlLabelRenderer();
        LabelModel label = label(LINK, 20, 30);
        label.setPainter(renderer);
        renderer.measure(label, FRC);
        // The HTML renderer leaves lineCache null rather than caching TextLines.
        assertEquals(null, label.lineCache);
        assertTrue(label.width > new TextLine("link and some more text", label.font, FRC).width);

        BufferedImage image = paint(renderer, label);
        assertTrue(painted(image, 22, 32, 20 + label.width - 2, 30 + label.height - 2) > 20);
        assertEquals(painted(image, 0, 0, SIZE, SIZE), painted(image, 20, 30, 20 + label.width, 30 + label.height));

        List<HyperlinkEvent> events = new ArrayList<HyperlinkEvent>();
        double middle = 30 + label.height / 2;
        // A click 5 pixels in from the right edge hits plain text and sends nothing. A click at x
        // 25 hits "link" and sends one ACTIVATED event.
        renderer.dispatchHyperlink(label, click(20 + label.width - 5, middle), listener(events));
        assertTrue(events.isEmpty());
        renderer.dispatchHyperlink(label, click(25, middle), listener(events));
        assertActivatedOnce(events, label);

        // a one-character link right after another run is found too
        label = label(LINK.replace("<a href=\"page.html\">link</a>", "WW<a href=\"page.html\">W</a>"), 20, 30);
        renderer.measure(label, FRC);
        events.clear();
        // Steps one pixel column at a time across the middle row until a click hits the single W
        // link. The loop then stops, so exactly one event is expected.
        for (double x = 20; x < 20 + label.width && events.isEmpty(); x++) {
            renderer.dispatchHyperlink(label, click(x, 30 + label.height / 2), listener(events));
        }
        assertActivatedOnce(events, label);
    }

    @Test
    public void paneModePassesThePanesLinkEventsOn() throws Exception {
        // Built with the one-argument constructor given null, this renderer must still deliver
        // exactly one ACTIVATED event for a click on the link.
        HtmlLabelRenderer renderer = new HtmlLabelRenderer(null);
        LabelModel label = label(LINK, 20, 30);
        renderer.measure(label, FRC);

        List<HyperlinkEvent> events = new ArrayList<HyperlinkEvent>();
        renderer.dispatchHyperlink(label, click(25, 30 + label.height / 2), listener(events));
        assertActivatedOnce(events, label);
    }

    @Test
    public void htmlLabelOfARealizerGrowsOverTheWholeRoomLeftByItsInsets() {
        NodeRealizer realizer = new NodeRealizer();
        realizer.setSize(100.5, 40.5);
        LabelWithIcon label = (LabelWithIcon) label("<html>a</html>", 20, 30);
        realizer.addLabel(label);
        // With this policy, a realizer of 100.5 by 40.5 is expected to yield a component of 97 by
        // 37.
        label.setAutoSizePolicy((byte) 3);
        JComponent c = new HtmlLabelRenderer().createComponent(label);
        assertEquals(97, c.getWidth());
        assertEquals(37, c.getHeight());
    }

    @Test
    public void htmlOffPaintsTheMarkupAsPlainText() {
        String html = "<html><b>bold</b></html>";
        LabelModel label = label(html, 20, 30);
        // The flag is static, so it is set back in finally to keep HTML on for the other tests.
        LabelModel.htmlEnabled = false;
        try {
            AbstractRenderer.INSTANCE.measure(label, FRC);
            // With HTML off, the markup is one plain line: it is cached as a single TextLine, and
            // its width counts the tags as characters.
            assertTrue(label.lineCache instanceof TextLine);
            assertEquals(new TextLine(html, label.font, FRC).width + 4, label.width, 1e-9);
            BufferedImage image = paint(AbstractRenderer.INSTANCE, label);
            // Ink in the last 12 columns shows the trailing markup characters are drawn.
            assertTrue(painted(image, 20 + label.width - 12, 30, 20 + label.width, 30 + label.height) > 0);
        } finally {
            LabelModel.htmlEnabled = true;
        }
    }

    @Test
    public void mirroredUpsideDownLabelTurnsItsTextRect() {
        LabelModel upright = label("Mirrored", 20, 30);
        AbstractRenderer.INSTANCE.measure(upright, FRC);
        LabelModel turned = upright.copy();
        turned.setRotationAngle(180);
        AbstractSelectionPainter mirrored = (AbstractSelectionPainter) AbstractSelectionPainter.createMirrored(AbstractRenderer.INSTANCE);
        turned.setPainter(mirrored);

        Rect plain = AbstractRenderer.INSTANCE.getTextRect(turned);
        Rect rect = mirrored.getTextRect(turned);
        // The plain renderer's rect turns with the label (cos -1). The mirrored painter's rect
        // stays upright (cos 1), with its origin reflected to width minus x and to minus height
        // minus y.
        assertEquals(-1, plain.getCos(), 0);
        assertEquals(1, rect.getCos(), 0);
        assertEquals(turned.width - plain.getX(), rect.getX(), 1e-9);
        assertEquals(-turned.height - plain.getY(), rect.getY(), 1e-9);
        // Hit testing on the turned label still covers a point just inside its corner, and not the
        // same point one width to the right.
        assertTrue(AbstractRenderer.INSTANCE.containsPoint(turned, 21, 31));
        assertFalse(AbstractRenderer.INSTANCE.containsPoint(turned, 21 + turned.width, 31));

        // with the enabled flag set, the mirrored content is still painted inside the label's frame
        NodeRealizer.enabled = true;
        // NodeRealizer.enabled is static, so it is reset in finally.
        try {
            BufferedImage image = paint(mirrored, turned);
            Frame f = turned.getFrame();
            assertTrue(painted(image, f.x, f.y, f.x + f.width, f.y + f.height) > 20);
            assertEquals(painted(image, 0, 0, SIZE, SIZE), painted(image, f.x, f.y, f.x + f.width, f.y + f.height));
        } finally {
            NodeRealizer.enabled = false;
        }
    }

    @Test
    public void textPainterWrapsTextInsideTheInsetBox() {
        LabelModel label = label("one two three four five six seven eight", 20, 30);
        label.setContentSize(60, 60);
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        // paintText takes the box directly and is called without measuring first.
        TextPainter.INSTANCE.paintText(label, g, 20, 30, 60, 60);
        g.dispose();

        // All ink lies within the 60 by 60 box less 2 on each side, that is from 22,32 up to
        // 78,88.
        assertEquals(painted(image, 0, 0, SIZE, SIZE), painted(image, 22, 32, 78, 88));
        double[] text = world(label, TextPainter.INSTANCE.getTextRect(label));
        // The words wrap into more than two font sizes of lines.
        assertTrue(text[3] - text[1] > 2 * label.font.getSize());
        assertTrue(painted(image, text[0], text[1], text[2], text[3]) > 50);

        // the measured rect holds the painted text down to its last line where lines run out of
        // room and the last one is cut with an ellipsis, with the default top inset and one of 12
        for (int[] box : new int[][] {{2, 29}, {12, 42}}) {
            // Each case sets a top inset (2 or 12) and a content height (29 or 42) that holds too
            // few lines for the words, so the text runs out of room.
            label.insets = new Insets(box[0], 2, 2, 2);
            label.setContentSize(60, box[1]);
            image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
            g = image.createGraphics();
            TextPainter.INSTANCE.paintText(label, g, 20, 30, 60, box[1]);
            g.dispose();
            text = world(label, TextPainter.INSTANCE.getTextRect(label));
            assertEquals(painted(image, 0, 0, SIZE, SIZE), painted(image, text[0], text[1], text[2], text[3]));
            // Ink in the rect's bottom 8 rows shows the rect ends at the last painted line.
            assertTrue(painted(image, text[0], text[3] - 8, text[2], text[3]) > 0);
        }
    }

    @Test
    public void emptyTextPaintsNothing() {
        LabelModel label = label("", 20, 30);
        label.setContentSize(50, 20);
        // The renderer's paint and then paintText both draw into this image, and neither may leave
        // a pixel.
        BufferedImage image = paint(AbstractRenderer.INSTANCE, label);
        Graphics2D g = image.createGraphics();
        TextPainter.INSTANCE.paintText(label, g, 20, 30, 50, 20);
        g.dispose();
        assertEquals(0, painted(image, 0, 0, SIZE, SIZE));
    }

    private static LabelModel label(String text, double x, double y) {
        LabelModel label = new LabelWithIcon();
        label.setText(text);
        label.setLocation(x, y);
        return label;
    }

    private static BufferedImage paint(AbstractSelectionPainter painter, LabelModel label) {
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        painter.paintRotated(label, g);
        g.dispose();
        return image;
    }

    /**
     * Turns a rect relative to an upright label's lower-left corner into x1, y1, x2, y2 in the world.
     */
    private static double[] world(LabelModel label, Rect r) {
        // r's y is the offset of the rect's bottom from the label's bottom edge, and its top is
        // one rect height above that. For example, label y 30, height 20, r y -2 and height 16
        // give rows 32 to 48.
        double bottom = label.y + label.height + r.getY();
        return new double[] {label.x + r.getX(), bottom - r.getHeight(), label.x + r.getX() + r.getWidth(), bottom};
    }

    private static int painted(BufferedImage image, double x1, double y1, double x2, double y2) {
        int n = 0;
        // Counts over the half-open pixel range from the floor of the low corner to the ceiling of
        // the high one. For example, x from 20.5 to 22.2 covers columns 20, 21 and 22.
        for (int y = (int) Math.floor(y1); y < Math.ceil(y2); y++) {
            for (int x = (int) Math.floor(x1); x < Math.ceil(x2); x++) {
                n += image.getRGB(x, y) >>> 24 != 0 ? 1 : 0;
            }
        }
        return n;
    }

    private static int reds(BufferedImage image, double x1, double y1, double x2, double y2) {
        int n = 0;
        for (int y = (int) Math.floor(y1); y < Math.ceil(y2); y++) {
            for (int x = (int) Math.floor(x1); x < Math.ceil(x2); x++) {
                // Only exact opaque red counts, so blended edge pixels do not.
                n += image.getRGB(x, y) == Color.RED.getRGB() ? 1 : 0;
            }
        }
        return n;
    }

    private static void assertActivatedOnce(List<HyperlinkEvent> events, LabelModel label) throws Exception {
        assertEquals(1, events.size());
        HyperlinkEvent e = events.get(0);
        assertEquals(HyperlinkEvent.EventType.ACTIVATED, e.getEventType());
        assertEquals(new URL("http://example.com/docs/page.html"), e.getURL());
        // The event is expected to be a HyperlinkEventImpl that carries the label the click was
        // sent for.
        assertEquals(label, ((HyperlinkEventImpl) e).getLabel());
    }

    private static MouseState click(double x, double y) {
        // The AWT event carries truncated integer coordinates, while MouseState keeps the exact
        // doubles.
        MouseEvent e = new MouseEvent(new JPanel(), MouseEvent.MOUSE_CLICKED, 0, 0, (int) x, (int) y, 1, false, MouseEvent.BUTTON1);
        return new MouseState(e, x, y);
    }

    private static HyperlinkListener listener(final List<HyperlinkEvent> events) {
        return new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                events.add(e);
            }
        };
    }
}
