/*
 * Paints a node or an edge realizer into a Graphics2D in a given integer mode.
 */
package app.graph.ui;

import java.awt.Graphics2D;

interface Renderer
{
    void paintEntry (Graphics2D graphics, int mode, NodeRealizer realizer);

    void paintEntry (Graphics2D graphics, int mode, EdgeRealizer target);
}
