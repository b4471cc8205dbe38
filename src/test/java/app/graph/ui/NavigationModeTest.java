/*
 * Drives a GraphView's NavigationMode with synthetic mouse events on the event thread and checks
 * how the view point moves. A left drag pans by the drag distance divided by the zoom, in the
 * opposite direction. A right drag keeps scrolling while held and stops on release. Adding the
 * mode sets the vertical scroll bar to never, and removing it sets the policy back to as needed.
 */
package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class NavigationModeTest {

    /**
     * Dispatches a mouse event of the button to the component on the event thread.
     */
    static void mouse(Component c, int id, int button, int x, int y) throws Exception {
        // Press and drag events carry the button's mask and release events carry none. Only a
        // right-button press is flagged as a popup trigger.
        int mask = id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.getMaskForButton(button);
        MouseEvent e = new MouseEvent(c, id, System.currentTimeMillis(), mask, x, y, 1,
                id == MouseEvent.MOUSE_PRESSED && button == MouseEvent.BUTTON3, button);
        // invokeAndWait returns only after the mode has handled the event, so the assertions see
        // its effect.
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(e));
    }

    @Test
    public void leftDragPansAndRightDragScrollsUntilRelease() throws Exception {
        Graph graph = new Graph();
        graph.setSize(graph.createNode(), 100, 100);
        GraphView view = new GraphView(graph);
        ViewCanvas canvas = view.getCanvas();
        canvas.setSize(400, 300);
        view.setZoom(2);
        NavigationMode mode = new NavigationMode();
        view.addViewMode(mode);
        assertEquals(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, view.getVerticalScrollBarPolicy());

        mouse(canvas, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 100, 100);
        mouse(canvas, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, 140, 80);
        mouse(canvas, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 140, 80);
        // A drag of +40,-20 screen pixels at zoom 2 moves the view point by -20,+10 world units.
        assertEquals(-20, view.getViewPoint().getX(), 1e-9);
        assertEquals(10, view.getViewPoint().getY(), 1e-9);

        // a press at the centre does not move the view; dragging right scrolls right
        mouse(canvas, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 200, 150);
        mouse(canvas, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON3, 240, 150);
        // The pause lets the right-drag scrolling run before the release.
        Thread.sleep(200);
        mouse(canvas, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3, 240, 150);
        double x = view.getViewPoint().getX();
        assertTrue("scrolled to " + x, x > -20);
        assertEquals(10, view.getViewPoint().getY(), 1e-9);
        Thread.sleep(100);
        // The wait and the empty runnable flush any pending scroll steps. An unchanged x then
        // shows scrolling stopped at release.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(x, view.getViewPoint().getX(), 0);

        view.removeViewMode(mode);
        assertEquals(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, view.getVerticalScrollBarPolicy());
    }
}
