package app.graph.ui;

import java.awt.Graphics2D;

final class DelegatingRenderer implements Renderer
{
    private final EntryPainter owner;

    DelegatingRenderer(EntryPainter owner) {
        this.owner = owner;
    }

    public void paintEntry(Graphics2D g, int part, EdgeRealizer ct) {
        // The part argument is ignored, and both overloads only forward to the owner.
        owner.paintTarget(g, ct);
    }

    public void paintEntry(Graphics2D g, int part, NodeRealizer nb) {
        owner.paintBounds(g, nb);
    }
}
