package app.graph.ui;

import app.event.StateListener;

/**
 * An editor's view; it is active while its mode is. The mode reports its activation and
 * deactivation to the view's mode listener.
 */
public class EditorView {
  private final StateListener modeListener = new ModeListener(this);
  private boolean active;

  public StateListener getModeListener() {
    return modeListener;
  }

  public boolean isActive() {
    return active;
  }

  static void setActive(EditorView view, boolean active) {
    view.active = active;
  }
}
