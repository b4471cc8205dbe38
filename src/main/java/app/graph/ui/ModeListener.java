/*
 * Sets the owning EditorView active on state events of type 3 and inactive on type 4, through
 * EditorView.setActive; other event types are ignored.
 */
package app.graph.ui;

import app.event.StateEvent;
import app.event.StateListener;

class ModeListener implements StateListener
{
    private final EditorView owner;

    ModeListener (EditorView owner)
    {
        this.owner = owner;
    }

    public void onStateChanged (StateEvent event)
    {
        if (event.getType () == 3)
        {
            EditorView.setActive (owner, true);

            if (! NodeRealizer.altFlow)
            {
                return;
            }
        }

        if (event.getType () == 4)
        {
            EditorView.setActive (owner, false);
        }
    }
}
