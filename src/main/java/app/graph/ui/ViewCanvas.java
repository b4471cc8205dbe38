package app.graph.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * The drawing area of a GraphView, its child: it paints the view's graph and receives the mouse
 * events of the view's modes. Its pixels map to world coordinates through the view's zoom and view
 * point.
 */
public class ViewCanvas extends JComponent {

    private final GraphView view;

    ViewCanvas(GraphView view) {
        this.view = view;
        setOpaque(true);
        setBackground(Color.white);
        setPreferredSize(new Dimension(400, 300));
    }

    public double toWorldX(int x) {
        // World x is the view point plus pixels divided by zoom: zoom 2, view point x 100 and
        // pixel 50 give 125.
        return view.getViewPoint().getX() + x / view.getZoom();
    }

    public double toWorldY(int y) {
        return view.getViewPoint().getY() + y / view.getZoom();
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(getBackground());
        // Fills the background itself, since the canvas declares itself opaque.
        g2.fillRect(0, 0, getWidth(), getHeight());
        view.paintGraph(g2);
        g2.dispose();
    }
}
