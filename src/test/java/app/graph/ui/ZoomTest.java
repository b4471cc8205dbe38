/*
 * Checks the zoom combo box of ZoomControl and mouse-wheel zooming in an OverviewController's
 * view. view() puts a 300 by 200 node and a second node at (400, 300) on a 400 by 300 canvas. The
 * combo box zooms about the canvas centre, and for text that is no percentage it puts back the
 * current zoom. The overview test sends wheel events at (50, 40), built by wheel, and checks that
 * the zoom changes only once the Overview.AllowZooming client property is set, with the world
 * point under the mouse kept in place.
 */
package app.graph.ui;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Test;

import graph.base.Node;

public class ZoomTest {

    private static GraphView view() {
        Graph graph = new Graph();
        Node a = graph.createNode();
        graph.setSize(a, 300, 200);
        graph.setLocation(graph.createNode(), 400, 300);
        GraphView view = new GraphView(graph);
        view.getCanvas().setSize(400, 300);
        return view;
    }

    @Test
    public void zoomBoxZoomsAboutTheCentreAndShowsTheZoomForTextThatIsNoNumber() {
        GraphView view = view();
        JComboBox<String> box = new ZoomControl(view).getComponent();
        box.setSelectedItem("200%");
        assertEquals(2.0, view.getZoom(), 1e-9);
        // Zooming to 200% about the centre keeps world point (200, 150) at the canvas centre (200,
        // 150).
        assertEquals(200, view.toWorldX(200), 1e-9);
        assertEquals(150, view.toWorldY(150), 1e-9);
        // The first entry gives a zoom of 2.5, which the box shows back as "250.0%".
        box.setSelectedIndex(0);
        assertEquals(2.5, view.getZoom(), 1e-9);
        assertEquals("250.0%", box.getSelectedItem());
        // Neither "fifty" nor "%50" is read as a number, so the zoom stays at 2.5 and the box
        // shows it again.
        box.setSelectedItem("fifty");
        box.setSelectedItem("%50");
        assertEquals(2.5, view.getZoom(), 1e-9);
        assertEquals("250.0%", box.getSelectedItem());
    }

    @Test
    public void overviewWheelZoomsAboutTheMouseOnlyWhenAllowed() throws Exception {
        OverviewController overview = new OverviewController(view());
        GraphView view = overview.getView();
        ViewCanvas canvas = view.getCanvas();
        canvas.setSize(200, 150);
        // the overview fits the graph on the resize event
        SwingUtilities.invokeAndWait(() -> { });
        view.setZoom(0.5);
        // Without the client property, a wheel notch leaves the zoom at 0.5.
        canvas.dispatchEvent(wheel(canvas, 1));
        assertEquals(0.5, view.getZoom(), 1e-9);
        view.putClientProperty("Overview.AllowZooming", Boolean.TRUE);
        // The world point under the mouse at (50, 40), taken before zooming, so the test can check
        // that it stays there.
        double x = canvas.toWorldX(50), y = canvas.toWorldY(40);
        canvas.dispatchEvent(wheel(canvas, 1));
        // One notch down multiplies the zoom by 0.8 (0.5 to 0.4); two notches up then give 0.4 /
        // 0.8 / 0.8 = 0.625.
        assertEquals(0.4, view.getZoom(), 1e-9);
        canvas.dispatchEvent(wheel(canvas, -1));
        canvas.dispatchEvent(wheel(canvas, -1));
        assertEquals(0.625, view.getZoom(), 1e-9);
        assertEquals(x, canvas.toWorldX(50), 1e-9);
        assertEquals(y, canvas.toWorldY(40), 1e-9);
    }

    private static MouseWheelEvent wheel(ViewCanvas canvas, int rotation) {
        // A unit-scroll wheel event at (50, 40), 3 units per notch, with rotation as the number of
        // notches; a positive rotation zooms out.
        return new MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0, 50, 40, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, rotation);
    }
}
