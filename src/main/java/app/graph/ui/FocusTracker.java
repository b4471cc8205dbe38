package app.graph.ui;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

/**
 * Records the permanent focus owner of the current keyboard focus manager, so that an action
 * started from a menu knows the component the user worked in last.
 */
public class FocusTracker {
  private Component focusOwner;

  public FocusTracker() {
    KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    // Listens only to the permanent owner, so temporary focus, such as an open menu, does not
    // replace the recorded component.
    manager.addPropertyChangeListener("permanentFocusOwner", new FocusOwnerListener(this, manager));
  }

  public Component getFocusOwner() {
    return focusOwner;
  }

  static void setFocusOwner(FocusTracker tracker, Component focusOwner) {
    tracker.focusOwner = focusOwner;
  }
}
