package app.graph.ui;

import java.awt.Graphics2D;

/**
 * Adapts Renderer calls to an EntryPainter. Edge realizers go to paintRoute and node realizers go
 * to paintBounds. The part argument is never used.
 */
final class DelegatingRenderer implements Renderer
{
    private final EntryPainter owner;

    DelegatingRenderer(EntryPainter owner) {
        this.owner = owner;
    }

    public void paintEntry(Graphics2D g, int part, EdgeRealizer realizer) {
        owner.paintRoute(g, realizer);
    }

    public void paintEntry(Graphics2D g, int part, NodeRealizer realizer) {
        owner.paintBounds(g, realizer);
    }
}
