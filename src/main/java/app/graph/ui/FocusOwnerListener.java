package app.graph.ui;

import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Reacts to a property change by asking the stored focus manager for its current permanent focus
 * owner and passing it to the tracker. It reads the manager rather than the event, so the event's
 * values do not matter.
 */
class FocusOwnerListener implements PropertyChangeListener {
    private final FocusTracker owner;
    private final KeyboardFocusManager focusManager;

    public FocusOwnerListener(FocusTracker owner, KeyboardFocusManager focusManager) {
        this.owner = owner;
        this.focusManager = focusManager;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        FocusTracker.setFocusOwner(owner, focusManager.getPermanentFocusOwner());
    }
}
