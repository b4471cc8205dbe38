package app.graph.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ScrollPaneConstants;

/**
 * An overview of a GraphView: a second, small view of the same graph that fits the whole graph
 * when it is resized. Its mouse wheel zooms it about the mouse point when its client property
 * "Overview.AllowZooming" is Boolean.TRUE.
 */
public class OverviewController {

    /**
     * The overview's own view.
     */
    GraphView view;
    private final GraphView main;

    public OverviewController(GraphView main) {
        this.main = main;
        view = new GraphView(main.getGraph());
        view.setScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        view.getCanvas().setPreferredSize(new Dimension(200, 150));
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
        new ZoomWheelListener(this);
    }

    public GraphView getView() {
        return view;
    }

    Component getComponent() {
        return view.getCanvas();
    }

    /**
     * Brings the overview up to date with the main view.
     */
    void syncWith(GraphView overview) {
        overview.updateView();
    }
}
