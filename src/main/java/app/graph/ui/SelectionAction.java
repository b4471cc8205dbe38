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

/**
 * Opens every selected folder node and moves its contents so the new bounds start at the folder's
 * former center.
 */
public class SelectionAction extends EditorAction {
  private boolean adjusting;
  
  public SelectionAction() { this(null); }
  
  public SelectionAction(GraphEditor editorMap) { super(ActionSupport.UNWRAP_GROUPS.toString(), editorMap); }
  
  public void actionPerformed(ActionEvent evt) {
    GraphEditor editorMap = findEditor(evt);
    if (editorMap != null)
      processSelection(editorMap); 
  }
  
  public void processSelection(GraphEditor editorMap) {
    boolean paramsOK = NodeRealizer.traceMode;
    EditableGraph graph = editorMap.getGraph();
    GroupingSupport ibw = findBehavior(graph);
    if (ibw == null)
      return; 
    // Candidates are gathered before anything changes, since unselecting them below would make
    // isSelectable false.
    NodeList selectedEdges = new NodeList();
    NodeCursor cursor = graph.nodes();
    while (true) {
      if (!cursor.isValid())
        break; 
      Node edge = cursor.node();
      if (paramsOK)
        return; 
      if (isSelectable(graph, edge))
        selectedEdges.add(edge); 
      cursor.next();
      if (!paramsOK)
        continue; 
    } 
    // Copied before the candidates are unselected, so the selection can be restored at the end.
    NodeList previouslySelectedEdges = new NodeList(graph.selectedNodes());
    graph.beginUpdate();
    try {
      graph.unselect(selectedEdges.cursor());
      NodeCursor it = selectedEdges.cursor();
      while (true) {
        if (!it.isValid())
          break; 
        Node edge = it.node();
        Node picked = ibw.getParent(edge);
        if (paramsOK)
          break; 
        if (picked != null) {
          // The parent's bounds policy is switched off while the child is processed.
          BoundsPolicy selectionData = graph.getRealizer(picked).getBoundsPolicy();
          boolean wasSelected = (selectionData != null && selectionData.isEnabled());
          if (wasSelected)
            selectionData.setEnabled(false); 
          // The bounds policy is re-enabled in finally even if applySelection throws.
          try {
            applySelection(edge, graph);
          } finally {
            if (wasSelected)
              selectionData.setEnabled(true); 
          } 
        } else {
          applySelection(edge, graph);
        } 
        it.next();
        if (!paramsOK)
          continue; 
      } 
    } finally {
      // endUpdate runs even on failure, keeping it paired with beginUpdate.
      graph.endUpdate();
    } 
    if (isRestoreSelection()) {
      NodeCursor it = previouslySelectedEdges.cursor();
      while (true) {
        if (!it.isValid())
          break; 
        graph.setSelected(it.node(), true);
        it.next();
        if (!paramsOK)
          continue; 
        break;
      } 
    } 
  }
  
  protected boolean isSelectable(EditableGraph graph, Node edge) {
    GroupingSupport ibw = findBehavior(graph);
    return (graph.isSelected(edge) && ibw.isFolder(edge));
  }
  
  /**
   * The listener's before and after hooks bracket the change; views are updated only after the
   * update block closes.
   */
  public void applySelection(Node edge, EditableGraph graph) {
    graph.beginUpdate();
    try {
      fireBeforeAction(edge, graph);
      updateBounds(graph, edge);
      fireAfterAction(edge, graph);
    } finally {
      graph.endUpdate();
    } 
    graph.updateViews();
  }
  
  private void updateBounds(EditableGraph graph, Node item) {
    GroupingSupport ibw = findBehavior(graph);
    Position labelPos = graph.getCenter(item);
    // Inner nodes are copied before openFolder changes the folder.
    NodeList labels = new NodeList(ibw.getInnerGraph(item).nodes());
    ibw.openFolder(item);
    NodeRealizer nr = graph.getRealizer(item);
    unwrapNode(nr);
    nr.computeBounds(new Rectangle2D.Double());
    Rectangle2D.Double bounds = nr.getBoundsRect();
    // The folder and its former inner nodes shift together; with center (50, 40) and bounds at
    // (10, 5) the shift is (40, 35).
    if (labels.size() > 0) {
      labels.add(item);
      NodeMover.moveNodes(graph, labels.cursor(), labelPos.x - bounds.x, labelPos.y - bounds.y);
      if (!NodeRealizer.traceMode)
        return; 
    } 
    NodeMover.moveNode(graph, item, labelPos.x - bounds.x, labelPos.y - bounds.y);
  }
  
  /**
   * For a proxy, the realizer at index 0 becomes active and the old selected state is carried over
   * only while adjusting; a closed foldable realizer is opened.
   */
  protected void unwrapNode(NodeRealizer r) {
    if (r instanceof ProxyRealizer) {
      ProxyRealizer wrapper = (ProxyRealizer)r;
      boolean selected = wrapper.isSelected();
      r = wrapper.getRealizer(0);
      wrapper.setActiveRealizer(r);
      if (isAdjusting())
        wrapper.setSelected(selected); 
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
