package app.graph.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JPopupMenu;

/**
 * What editor actions share: their names and the way an action finds the editor it works on.
 */
public final class ActionSupport {
  /**
   * The name of the action that opens the selected folder nodes.
   */
  public static final String UNWRAP_GROUPS = "UNWRAP_GROUPS";

  private ActionSupport() {
  }

  /**
   * Returns the editor that the event's source is part of: the source itself or a parent of it,
   * going from a popup menu to the component it was shown on; else the fallback.
   */
  public static GraphEditor getEditor(ActionEvent event, GraphEditor fallback) {
    // A null event, or a source that is no component, gives the fallback at once.
    Object source = event == null ? null : event.getSource();
    while (source instanceof Component) {
      if (source instanceof GraphEditor) {
        return (GraphEditor) source;
      }
      // A popup menu's parent is not the component it was opened on, so the walk follows its
      // invoker. The walk ends when the source is null or no component.
      source = source instanceof JPopupMenu ? ((JPopupMenu) source).getInvoker() : ((Component) source).getParent();
    }
    return fallback;
  }
}
