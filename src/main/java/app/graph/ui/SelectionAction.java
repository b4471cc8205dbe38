/*
 * Opens every selected folder node of the editor's graph and repositions it. processSelection
 * collects the selected folders, unselects them and runs applySelection on each inside one graph
 * update. It then reselects the earlier selection if restore-selection is on. applySelection runs
 * updateBounds inside a nested update, with listener calls around it. updateBounds opens the
 * folder, switches a proxy to its first realizer, and shifts the node together with its former
 * inner nodes.
 */
package app.graph.ui;

import java.awt.event.ActionEvent;
import java.awt.geom.Rectangle2D;

import v.B.t.BoundsPolicy;
import v.B.t.FoldableRealizer;
import v.B.t.GroupingSupport;
import v.geom.Position;
import v.graph.Node;
import v.graph.NodeCursor;
import v.graph.NodeList;
import v.layout.NodeMover;

public class SelectionAction extends EditorAction {
  /**
   * Decides whether unwrapNode copies the proxy's previous selected state back after switching
   * realizers.
   */
  private boolean adjusting;
  
  public SelectionAction() { this(null); }
  
  public SelectionAction(GraphEditor editor) { super(ActionSupport.UNWRAP_GROUPS.toString(), editor); }
  
  public void actionPerformed(ActionEvent evt) {
    GraphEditor editor = findEditor(evt);
    if (editor != null)
      processSelection(editor); 
  }
  
  public void processSelection(GraphEditor editor) {
    boolean traceMode = NodeRealizer.traceMode;
    EditableGraph graph = editor.getGraph();
    GroupingSupport grouping = findBehavior(graph);
    // Without grouping support the graph is left untouched.
    if (grouping == null)
      return; 
    // Candidates are gathered in a separate list, so the whole graph is walked before any folder
    // is opened.
    NodeList folders = new NodeList();
    NodeCursor cursor = graph.nodes();
    while (true) {
      if (!cursor.isValid())
        break; 
      Node node = cursor.node();
      if (traceMode)
        return; 
      if (isSelectable(graph, node))
        folders.add(node); 
      cursor.next();
      if (!traceMode)
        continue; 
    } 
    // Copied before the folders are unselected, so restoring also reselects them.
    NodeList previouslySelected = new NodeList(graph.selectedNodes());
    graph.beginUpdate();
    try {
      graph.unselect(folders.cursor());
      NodeCursor it = folders.cursor();
      while (true) {
        if (!it.isValid())
          break; 
        Node folder = it.node();
        Node parent = grouping.getParent(folder);
        if (traceMode)
          break; 
        if (parent != null) {
          // The parent's bounds policy is switched off while the child is processed.
          BoundsPolicy boundsPolicy = graph.getRealizer(parent).getBoundsPolicy();
          // A null policy counts as disabled. The finally turns the policy back on only if it was
          // on, even when applySelection throws.
          boolean policyEnabled = (boundsPolicy != null && boundsPolicy.isEnabled());
          if (policyEnabled)
            boundsPolicy.setEnabled(false); 
          try {
            applySelection(folder, graph);
          } finally {
            if (policyEnabled)
              boundsPolicy.setEnabled(true); 
          } 
        } else {
          applySelection(folder, graph);
        } 
        it.next();
        if (!traceMode)
          continue; 
      } 
    } finally {
      graph.endUpdate();
    } 
    if (isRestoreSelection()) {
      NodeCursor it = previouslySelected.cursor();
      while (true) {
        if (!it.isValid())
          break; 
        graph.setSelected(it.node(), true);
        it.next();
        if (!traceMode)
          continue; 
        break;
      } 
    } 
  }
  
  protected boolean isSelectable(EditableGraph graph, Node node) {
    GroupingSupport grouping = findBehavior(graph);
    return (graph.isSelected(node) && grouping.isFolder(node));
  }
  
  public void applySelection(Node folder, EditableGraph graph) {
    graph.beginUpdate();
    try {
      fireBeforeAction(folder, graph);
      updateBounds(graph, folder);
      fireAfterAction(folder, graph);
    } finally {
      graph.endUpdate();
    } 
    graph.updateViews();
  }
  
  private void updateBounds(EditableGraph graph, Node item) {
    GroupingSupport grouping = findBehavior(graph);
    Position center = graph.getCenter(item);
    // Copied before openFolder, so the list still names the inner nodes afterwards.
    NodeList innerNodes = new NodeList(grouping.getInnerGraph(item).nodes());
    grouping.openFolder(item);
    NodeRealizer nr = graph.getRealizer(item);
    unwrapNode(nr);
    nr.computeBounds(new Rectangle2D.Double());
    Rectangle2D.Double bounds = nr.getBoundsRect();
    // For example, an old center of (100, 50) and a new bounds origin of (30, 20) give a shift of
    // (70, 30), moving that origin onto (100, 50). When there are inner nodes, the folder moves
    // along with them.
    if (innerNodes.size() > 0) {
      innerNodes.add(item);
      NodeMover.moveNodes(graph, innerNodes.cursor(), center.x - bounds.x, center.y - bounds.y);
      if (!NodeRealizer.traceMode)
        return; 
    } 
    NodeMover.moveNode(graph, item, center.x - bounds.x, center.y - bounds.y);
  }
  
  protected void unwrapNode(NodeRealizer r) {
    if (r instanceof ProxyRealizer) {
      ProxyRealizer wrapper = (ProxyRealizer)r;
      boolean selected = wrapper.isSelected();
      r = wrapper.getRealizer(0);
      wrapper.setActiveRealizer(r);
      if (isAdjusting())
        wrapper.setSelected(selected); 
      // A closed FoldableRealizer chosen from the proxy is opened; a plain realizer is handled
      // below.
      if (!(r instanceof FoldableRealizer) || !((FoldableRealizer)r).isClosed())
        return; 
      ((FoldableRealizer)r).setClosed(false);
      if (!NodeRealizer.traceMode)
        return; 
    } 
    if (r instanceof FoldableRealizer && ((FoldableRealizer)r).isClosed())
      ((FoldableRealizer)r).setClosed(false); 
  }
  
  public boolean isAdjusting() { return this.adjusting; }
  
  public void setAdjusting(boolean adjusting) { this.adjusting = adjusting; }
}
