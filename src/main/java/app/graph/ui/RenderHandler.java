package app.graph.ui;

import java.awt.Graphics2D;

/**
 * Prepares the graphics of a view before the view paints its graph, such as with rendering hints.
 */
public interface RenderHandler {

    /**
     * Turns on anti-aliasing and the desktop's text hints; views install it when they are made.
     */
    RenderHandler ANTI_ALIASING = new AntiAliasingHint();

    /**
     * Whatever it sets on g applies to the view's painting that follows.
     */
    void render(GraphView view, Graphics2D g);
}
