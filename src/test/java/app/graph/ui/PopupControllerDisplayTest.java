/*
 * Checks that a right click on the canvas of a GraphView driven by a NavigationMode opens the
 * popup for whatever lies under the mouse, and selects that item. Menus overrides each popup
 * getter of PopupController and records the kind of popup and its item in shared fields.
 * rightClick clears the kind, sends a press and a release with the third button through
 * NavigationModeTest.mouse, compares the recorded kind and then hides the menu on the event
 * thread. The test builds two nodes, an edge with one bend, a node label, an edge label and a
 * port, shows them in a 500 by 400 frame and clicks each in turn.
 */
package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import graph.base.Edge;
import graph.base.Node;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Shows a window, so it needs a display (run it under xvfb-run).
 */
public class PopupControllerDisplayTest {

    /**
     * Holds the last requested popup in kind, item and menu, which rightClick reads after each
     * click; each getter builds a fresh menu whose only entry is its kind, so the shown menu can
     * be checked and then hidden.
     */
    static class Menus extends PopupController {
        String kind;
        Object item;
        JPopupMenu menu;

        private JPopupMenu menu(String kind, Object item) {
            this.kind = kind;
            this.item = item;
            menu = new JPopupMenu();
            menu.add(kind);
            return menu;
        }

        public JPopupMenu getNodePopup(diagram.base.Node item) {
            return menu("node", item);
        }

        public JPopupMenu getEdgePopup(diagram.base.Edge item) {
            return menu("edge", item);
        }

        public JPopupMenu getBendPopup(Bend item) {
            return menu("bend", item);
        }

        public JPopupMenu getNodePortPopup(LabelNode item) {
            return menu("port", item);
        }

        public JPopupMenu getNodeLabelPopup(LabelWithIcon item) {
            return menu("node label", item);
        }

        public JPopupMenu getEdgeLabelPopup(EdgeLabel item) {
            return menu("edge label", item);
        }

        /**
         * Paper and selection popups carry no item, so item becomes null for them and the
         * coordinates are not used.
         */
        public JPopupMenu getPaperPopup(double x, double y) {
            return menu("paper", null);
        }

        public JPopupMenu getSelectionPopup(double x, double y) {
            return menu("selection", null);
        }
    }

    private GraphView view;
    private Menus menus;

    private void rightClick(String kind, int x, int y) throws Exception {
        // Cleared first, so a click that asks for no popup fails the kind check instead of
        // matching the previous click's kind.
        menus.kind = null;
        NavigationModeTest.mouse(view.getCanvas(), MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, x, y);
        NavigationModeTest.mouse(view.getCanvas(), MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3, x, y);
        assertEquals(kind, menus.kind);
        assertTrue(menus.menu.isVisible());
        // Hides the menu on the event thread so that it is not still open when the next click
        // arrives.
        SwingUtilities.invokeAndWait(() -> menus.menu.setVisible(false));
    }

    @Test
    public void rightClickShowsThePopupOfTheItemUnderTheMouseAndSelectsIt() throws Exception {
        // Skipped rather than failed where no DISPLAY variable is set, because showing a JFrame
        // needs one.
        assumeTrue("needs a display", System.getenv("DISPLAY") != null);
        Graph graph = new Graph();
        Node a = graph.createNode();
        graph.setLocation(a, 20, 20);
        graph.setSize(a, 60, 40);
        Node b = graph.createNode();
        graph.setLocation(b, 200, 20);
        graph.setSize(b, 60, 40);
        Edge e = graph.createEdge(a, b);
        // With its one bend at (140, 160), the edge from a to b dips below both nodes; the later
        // click at that point hits the bend.
        graph.setPoints(e, Arrays.asList(new Point2D.Double(140, 160)));
        // a label below node a, a label at a quarter of the edge's path
        graph.getRealizer(a).setLabelText("a");
        graph.getRealizer(a).getLabel(0).setAnchor((byte) 109);
        graph.getEdgeRealizer(e).setText("e");
        graph.getEdgeRealizer(e).getLabel(0).setEdgePosition(0.25);
        // The 10 by 10 port sits at (0, 40) relative to b, which is where the click at (230, 80)
        // lands.
        LabelNode port = new LabelNode(graph.getRealizer(b), 0, 40, 10, 10);
        graph.getRealizer(b).addPort(port);
        view = new GraphView(graph);
        NavigationMode navigation = new NavigationMode();
        menus = new Menus();
        navigation.setPopupHandler(menus);
        view.addViewMode(navigation);
        JFrame frame = new JFrame();
        // The components are added and shown on the event thread, and invokeAndWait makes sure the
        // frame is visible before the first click.
        SwingUtilities.invokeAndWait(() -> {
            frame.add(view);
            frame.setSize(500, 400);
            frame.setVisible(true);
        });
        try {
            // (50, 40) is the middle of a, which spans 20 to 80 across and 20 to 60 down.
            rightClick("node", 50, 40);
            assertEquals(a, menus.item);
            assertTrue(graph.isSelected(a));
            // (50, 66) lies just below a's lower edge at 60, where its label sits.
            rightClick("node label", 50, 66);
            assertEquals(graph.getRealizer(a).getLabel(0), menus.item);
            assertTrue(graph.isSelected(menus.item));
            rightClick("edge label", 95, 100);
            assertEquals(graph.getEdgeRealizer(e).getLabel(0), menus.item);
            // Clicking the edge moves the selection, so a, which the first click selected, is
            // selected no longer.
            rightClick("edge", 185, 100);
            assertEquals(e, menus.item);
            assertTrue(graph.isSelected(e));
            assertFalse(graph.isSelected(a));
            // For the bend only the selection is checked; the item handed to getBendPopup is not
            // compared.
            rightClick("bend", 140, 160);
            assertTrue(graph.isSelected(menus.item));
            rightClick("port", 230, 80);
            assertEquals(port, menus.item);
            assertTrue(graph.isSelected(port));
            // with a selection, the background gives the selection's popup and keeps the selection
            rightClick("selection", 400, 300);
            assertTrue(graph.isSelected(port));
            graph.unselectAll();
            // With nothing selected, the same background point gives the paper popup instead.
            rightClick("paper", 400, 300);
            // After setPopupEnabled(false) the node popup still opens, but the node is not
            // selected.
            menus.setPopupEnabled(false);
            rightClick("node", 50, 40);
            assertTrue(graph.isSelectionEmpty());
        } finally {
            // Disposing in finally closes the frame even when an assertion fails.
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }
}
