package app.graph.ui;

import graph.base.EdgeCursor;
import graph.base.Node;
import graph.base.NodeCursor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * Editor actions on the graph of the editor an action event comes from, else of the given editor.
 * A kind names the items an action works on: NODES, EDGES or both. The draw action draws edges
 * between the selected nodes, from each to the next in the order they were selected; the select
 * action selects all nodes and edges.
 */
public class GraphActions {
  /**
   * Bit flags: a kind of 3, NODES | EDGES, means both.
   */
  static final byte NODES = 1;
  static final byte EDGES = 2;

  private final GraphEditor editor;
  private final Action drawAction = new DrawAction(this, "Draw Edges");
  private final Action selectAction = new SelectAction(this, "Select All");

  public GraphActions(GraphEditor editor) {
    this.editor = editor;
  }

  public Action getDrawAction() {
    return drawAction;
  }

  public Action getSelectAction() {
    return selectAction;
  }

  Graph contextOf(ActionEvent event) {
    GraphEditor target = ActionSupport.getEditor(event, editor);
    // Null when no editor is found; draw and select then do nothing.
    return target == null ? null : (Graph) target.getGraph();
  }

  void draw(byte kind, Graph graph) {
    // Drawing needs EDGES in the kind; NODES alone draws nothing.
    if (graph == null || (kind & EDGES) == 0) {
      return;
    }
    Node last = null;
    // Chains in selection order: with a, b, c selected it makes a→b and b→c; fewer than two
    // selected nodes make none.
    for (NodeCursor nc = graph.selectedNodes(); nc.ok(); nc.next()) {
      if (last != null) {
        graph.createEdge(last, nc.node());
      }
      last = nc.node();
    }
    // Views are repainted even when no edge was made.
    graph.updateViews();
  }

  void select(byte kind, Graph graph) {
    if (graph == null) {
      return;
    }
    if ((kind & NODES) != 0) {
      for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
        graph.setSelected(nc.node(), true);
      }
    }
    if ((kind & EDGES) != 0) {
      for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
        graph.setSelected(ec.edge(), true);
      }
    }
    graph.updateViews();
  }
}
