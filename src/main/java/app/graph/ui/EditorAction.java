/*
 * Base for Swing actions on a graph editor. It keeps a fallback editor, resolves the editor for
 * each event through ActionSupport, fetches grouping support for a graph, and tells an optional
 * listener before and after a node is handled.
 */
package app.graph.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import v.B.t.GroupingSupport;
import v.graph.Node;

public abstract class EditorAction extends AbstractAction {
  protected final GraphEditor context;
  
  private NodeActionListener listener;
  
  private boolean restoreSelection;
  
  public NodeActionListener getListener() { return this.listener; }
  
  public void setListener(NodeActionListener listener) { this.listener = listener; }
  
  protected GroupingSupport findBehavior(EditableGraph graph) { return GroupingSupport.getInstance(graph); }
  
  protected GraphEditor findEditor(ActionEvent event) { return ActionSupport.getEditor(event, this.context); }
  
  public boolean isRestoreSelection() { return this.restoreSelection; }
  
  public void setRestoreSelection(boolean restoreSelection) { this.restoreSelection = restoreSelection; }
  
  protected void fireBeforeAction(Node item, EditableGraph graph) {
    // A null listener silences both notifications; the graph argument is not passed on to the
    // listener.
    NodeActionListener listener = getListener();
    if (listener != null)
      listener.beforeAction(item); 
  }
  
  protected void fireAfterAction(Node item, EditableGraph graph) {
    NodeActionListener listener = getListener();
    if (listener != null)
      listener.afterAction(item); 
  }
  
  protected EditorAction(String id, GraphEditor context) {
    super(id);
    // New actions start with a default listener and with selection restoring switched on.
    this.listener = new DefaultNodeActionListener();
    this.restoreSelection = true;
    this.context = context;
  }
}
