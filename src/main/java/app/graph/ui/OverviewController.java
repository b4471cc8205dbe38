package app.graph.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ScrollPaneConstants;

/**
 * An overview of a GraphView: a second, small view of the same graph that fits the whole graph
 * when it is resized, with a translucent red rectangle on the area the main view shows. Its mouse
 * wheel zooms it about the mouse point when its client property "Overview.AllowZooming" is
 * Boolean.TRUE.
 */
public class OverviewController {

    /**
     * The overview's own view.
     */
    GraphView view;
    private final GraphView main;
    private final PaintableRectangle area;

    public OverviewController(GraphView main) {
        this.main = main;
        view = new GraphView(main.getGraph());
        view.setScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        view.getCanvas().setPreferredSize(new Dimension(200, 150));
        area = new RectangleGroup(view, Color.red).add(0.15);
        view.getCanvas().addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                view.fitContent();
                syncWith(view);
            }
        });
        main.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                syncWith(view);
            }
        });
        main.getCanvas().addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                syncWith(view);
            }
        });
        new ZoomWheelListener(this);
    }

    public GraphView getView() {
        return view;
    }

    Component getComponent() {
        return view.getCanvas();
    }

    /**
     * Brings the overview up to date with the main view: its rectangle covers the main view's
     * visible area.
     */
    void syncWith(GraphView overview) {
        area.setFrame(main.getVisibleRect2D());
        overview.updateView();
    }
}
