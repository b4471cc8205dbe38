package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import graph.base.Node;

public class ViewPaintersTest {

    /**
     * Opaque ARGB values as getRGB returns them. ink treats FILL as the inside of a node's box.
     */
    private static final int WHITE = 0xffffffff, BLACK = 0xff000000, FILL = 0xffffeebb;

    private static BufferedImage paint(ViewCanvas canvas) {
        BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_ARGB);
        canvas.paint(image.getGraphics());
        return image;
    }

    /**
     * Without the release the drag stays in progress, so what the mode shows during the drag can
     * be painted.
     */
    private static void drag(ViewCanvas canvas, int x1, int y1, int x2, int y2, boolean release) throws Exception {
        NavigationModeTest.mouse(canvas, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, x1, y1);
        NavigationModeTest.mouse(canvas, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, x2, y2);
        if (release) {
            NavigationModeTest.mouse(canvas, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, x2, y2);
        }
    }

    @Test
    public void ownersInstallTheirPaintersInTheView() throws Exception {
        Graph graph = new Graph();
        Node node = graph.createNode();
        graph.setLocation(node, 10, 10);
        graph.setSize(node, 20, 20);
        GraphView view = new GraphView(graph);
        ViewCanvas canvas = view.getCanvas();
        canvas.setSize(200, 250);
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        // Painting the graph switches antialiasing on in the given Graphics.
        view.paintGraph(g);
        assertEquals(RenderingHints.VALUE_ANTIALIAS_ON, g.getRenderingHint(RenderingHints.KEY_ANTIALIASING));

        // the selector shows the dragged rectangle and selects the nodes inside it on release
        ToolPalette palette = new ToolPalette(view);
        palette.addTool("select", new RectangleSelector());
        palette.addTool("track", new MouseTracker());
        AbstractButton button = (AbstractButton) palette.getComponent(0);
        // The select tool's button icon is black at its centre and white at the corner.
        button.getIcon().paintIcon(button, image.getGraphics(), 0, 0);
        assertEquals(BLACK, image.getRGB(8, 8));
        assertEquals(WHITE, image.getRGB(1, 1));
        drag(canvas, 5, 5, 100, 60, false);
        // (60, 40) lies inside the dragged rectangle from (5, 5) to (100, 60), and so does the
        // whole node box from (10, 10) to (30, 30).
        assertNotEquals(WHITE, paint(canvas).getRGB(60, 40));
        NavigationModeTest.mouse(canvas, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 100, 60);
        assertEquals(WHITE, paint(canvas).getRGB(60, 40));
        assertTrue(graph.isSelected(node));

        // the tracker draws a cross at the press and a line from 60 above it to 60 below the mouse
        SwingUtilities.invokeAndWait(((AbstractButton) palette.getComponent(1))::doClick);
        drag(canvas, 100, 100, 150, 120, false);
        image = paint(canvas);
        // The press is at (100, 100) and the mouse at (150, 120). The line at x 100 runs from 100
        // - 60 = 40 to 120 + 60 = 180, so y 41 and 179 are inked and y 190 is not.
        assertNotEquals(WHITE, image.getRGB(100, 41));
        assertNotEquals(WHITE, image.getRGB(100, 179));
        assertEquals(WHITE, image.getRGB(100, 190));
        // The cross is diagonal: (104, 104) is inked, but (104, 100) beside the press is not.
        assertNotEquals(WHITE, image.getRGB(104, 104));
        assertEquals(WHITE, image.getRGB(104, 100));

        // nodes painted through the hidden mode leave the canvas white
        assertNotEquals(WHITE, image.getRGB(20, 20));
        view.setNodeMode(view.getNodeMode().hidden());
        assertEquals(WHITE, paint(canvas).getRGB(20, 20));

        // the overview covers the area the main view shows
        OverviewController overview = new OverviewController(view);
        ViewCanvas small = overview.getView().getCanvas();
        small.setSize(100, 100);
        // An empty task on the event dispatch thread lets the overview handle its resize first.
        SwingUtilities.invokeAndWait(() -> { });
        image = paint(small);
        int inside = image.getRGB(small.getWidth() / 2, small.getHeight() / 2);
        // The centre pixel must have full red and less than full blue, so it is not white. The
        // failure message is the pixel in hex.
        assertTrue(Integer.toHexString(inside), (inside & 0xff) < 0xff && (inside >> 16 & 0xff) == 0xff);
    }

    @Test
    public void viewPaintsLabelsEdgesAndPortsThroughTheirPainters() {
        Graph graph = new Graph();
        Node a = graph.createNode();
        graph.setLocation(a, 20, 40);
        graph.setSize(a, 80, 40);
        Node b = graph.createNode();
        graph.setLocation(b, 240, 240);
        graph.setSize(b, 40, 40);
        NodeRealizer realizer = graph.getRealizer(a);
        realizer.setLabelText("TTT");
        realizer.getLabel(0).setRotationAngle(180);
        realizer.getLabel(0).setPainter(AbstractSelectionPainter.createMirrored(AbstractRenderer.INSTANCE));
        graph.getRealizer(b).addPort(new LabelNode(graph.getRealizer(b), 0, 0, 10, 10));
        // an edge routed curved through its bend by a configuration of the router registry
        ConfiguredElement edge = new ConfiguredElement();
        graph.setRealizer(graph.createEdge(a, b), edge);
        edge.setPoints(Arrays.asList(new Point2D.Double(260, 60)));
        edge.setColor(Color.red);
        Map map = ConfiguredElement.getRegistry().createDefaultMaps();
        DefaultPathCalculator curved = new DefaultPathCalculator();
        curved.setOrthogonal(false);
        map.put(PathCalculator.class, curved);
        ConfiguredElement.getRegistry().register("curved", map);
        ConfiguredElement.getRegistry().applyConfig(edge, "curved");
        // Removing the configuration after applying it does not undo it. The edge is painted later
        // and is still curved.
        ConfiguredElement.getRegistry().remove("curved");
        GraphView view = new GraphView(graph);
        view.getCanvas().setSize(300, 300);
        BufferedImage image = paint(view.getCanvas());

        // the label turned by 180 degrees shows upright: the bars of its Ts in its upper half
        app.graph.geom.Frame f = realizer.getLabel(0).getFrame();
        double middle = f.y + f.height / 2;
        assertTrue(ink(image, f.x, f.y, f.x + f.width, middle) > ink(image, f.x, middle, f.x + f.width, f.y + f.height));
        // the curve passes above the straight line from the node to the bend
        assertNotEquals(WHITE, image.getRGB(160, 51));
        assertEquals(WHITE, image.getRGB(160, 60));
        // the port's styled painter marks the middle of each side, here the top, 6 above the port, in
        // front of its node's box
        assertNotEquals(FILL, image.getRGB(260, 249));
    }

    /**
     * Counts the pixels between the corners that are not the fill of a node.
     */
    private static int ink(BufferedImage image, double x1, double y1, double x2, double y2) {
        int n = 0;
        for (int y = (int) y1; y < y2; y++) {
            for (int x = (int) x1; x < x2; x++) {
                n += image.getRGB(x, y) != FILL ? 1 : 0;
            }
        }
        return n;
    }
}
