package app.graph.ui;

import java.awt.Graphics2D;

/**
 * Prepares the graphics of a view before the view paints its graph, such as with rendering hints.
 */
public interface RenderHandler {

    void render(GraphView view, Graphics2D g);
}
