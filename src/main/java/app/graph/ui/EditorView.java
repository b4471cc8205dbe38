package app.graph.ui;

import javax.swing.JComponent;

import app.event.StateListener;

/**
 * A component that edits a graph; it is active while the mode installed on it is. The mode reports
 * its activation and deactivation to the view's mode listener.
 */
public class EditorView extends JComponent {
  /**
   * One listener per view, made with it, which the mode reports its state changes to.
   */
  private final StateListener modeListener = new ModeListener(this);
  private boolean active;

  public StateListener getModeListener() {
    return modeListener;
  }

  public boolean isActive() {
    return active;
  }

  /**
   * Static and package-private, so only this package changes whether the view is active.
   */
  static void setActive(EditorView view, boolean active) {
    view.active = active;
  }
}
