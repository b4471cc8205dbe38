/*
 * Swing action that, when fired, asks its owner to select with code 3 in the event's context.
 */
package app.graph.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectAction extends AbstractAction {
    private final GraphActions owner;

    SelectAction(GraphActions owner, String name) {
        super(name);
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent event) {
        owner.select((byte) 3, owner.contextOf(event));
    }
}
