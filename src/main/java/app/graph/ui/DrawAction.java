/*
 * Swing action that, when fired, asks its owner to draw edges in the context it derives from the
 * event.
 */
package app.graph.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DrawAction extends AbstractAction {
    private final GraphActions owner;

    DrawAction(GraphActions owner, String name) {
        super(name);
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent event) {
        owner.draw(GraphActions.EDGES, owner.contextOf(event));
    }
}
