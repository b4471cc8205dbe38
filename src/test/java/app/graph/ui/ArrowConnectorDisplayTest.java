package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assume.assumeTrue;

import graph.base.Edge;
import graph.base.Node;
import graph.base.NodeMap;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.layout.PortDirection;

/**
 * Shows a window, so it needs a display (run it under xvfb-run).
 */
public class ArrowConnectorDisplayTest {

    private GraphView view;

    /**
     * Presses on the middle of the segment and drags it by (dx, dy); the handles follow one event
     * behind, so the mouse stays there for a second event.
     */
    private void drag(Segment segment, int dx, int dy, boolean release) throws Exception {
        int x = (int) segment.getX();
        int y = (int) segment.getY();
        NavigationModeTest.mouse(view.getCanvas(), MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, x, y);
        NavigationModeTest.mouse(view.getCanvas(), MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, x + dx, y + dy);
        NavigationModeTest.mouse(view.getCanvas(), MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, x + dx, y + dy);
        if (release) {
            NavigationModeTest.mouse(view.getCanvas(), MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, x + dx, y + dy);
        }
    }

    private Color colorAt(int x, int y) throws Exception {
        // Sampled points must lie inside this 400 by 300 image. Painting goes through
        // invokeAndWait so it runs on the event thread.
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> view.getCanvas().paint(image.getGraphics()));
        return new Color(image.getRGB(x, y));
    }

    @Test
    public void draggingAnEndSegmentShowsHandlesAndStoresTheSideOnRelease() throws Exception {
        // Skipped rather than failed when no display is set.
        assumeTrue("needs a display", System.getenv("DISPLAY") != null);
        Graph graph = new Graph();
        Node source = graph.createNode();
        Node target = graph.createNode();
        graph.setLocation(source, 100, 100);
        graph.setLocation(target, 300, 100);
        Edge edge = graph.createEdge(source, target);
        graph.setPoints(edge, Arrays.asList(new Point2D.Double(215, 115)));
        graph.setSelected(edge, true);
        NodeMap start = new NodeMap();
        NodeMap end = new NodeMap();
        view = new GraphView(graph);
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            frame.add(view);
            frame.pack();
            frame.setVisible(true);
        });
        try {
            view.addViewMode(new ArrowConnector(start, end));
            EdgeRealizer realizer = graph.getEdgeRealizer(edge);

            // the first segment, dragged above the source, shows a green arrow north of it
            drag(realizer.segmentAt(0), 0, -80, false);
            // Sampled while the button is still down; after the release the same pixel is white
            // again.
            assertEquals(Color.green, colorAt(115, 88));
            // The release, not the drag, stores the side: start gets a direction only after it,
            // and end stays unset.
            NavigationModeTest.mouse(view.getCanvas(), MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 165, 35);
            assertEquals(Color.white, colorAt(115, 88));
            assertEquals(PortDirection.of((byte) 1), start.get(edge));
            assertNull(end.get(edge));

            // the last segment, dragged left of the target, sets the end to west
            drag(realizer.segmentAt(1), -25, 40, true);
            assertEquals(PortDirection.of((byte) 8), end.get(edge));
            assertEquals(PortDirection.of((byte) 1), start.get(edge));

            // dropped within 20 of the target's centre it gives none
            drag(realizer.segmentAt(1), 72, -3, true);
            assertEquals(PortDirection.of((byte) 0), end.get(edge));

            // with a node selected too the segment moves, but nothing is stored
            graph.setSelected(target, true);
            drag(realizer.segmentAt(1), -72, 3, true);
            // X of 240 shows the segment did move, while end keeps the 0 stored by the previous
            // drag.
            assertEquals(240, realizer.segmentAt(1).getX(), 1e-9);
            assertEquals(PortDirection.of((byte) 0), end.get(edge));
        } finally {
            // The frame is disposed on the event thread even when an assertion fails.
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }
}
