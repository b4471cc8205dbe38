package app.graph.ui;

import java.awt.event.MouseEvent;

/**
 * The owner of a mode's mouse input. It hands the input to a child mode, replaying the given
 * events to it, and takes it back when it is given a null child.
 */
public interface MouseInputEditor {

    /**
     * Passing null as the child gives the input back to this editor.
     */
    void setChild(ViewMode child, MouseEvent pressEvent, MouseEvent dragEvent, MouseEvent releaseEvent);
}
