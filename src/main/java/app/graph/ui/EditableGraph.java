package app.graph.ui;

import v.B.t.GroupingSupport;
import v.geom.Position;

/**
 * The graph as editor actions see it: its nodes with their selection, realizers and centres, the
 * bracket around a batch of changes, its views and its groups. Graph implements it.
 */
public interface EditableGraph {
  v.graph.NodeCursor nodes();

  v.graph.NodeCursor selectedNodes();

  /**
   * Each beginUpdate pairs with one endUpdate; in Graph the two only count the nesting depth.
   */
  void beginUpdate();

  void endUpdate();

  void unselect(v.graph.NodeCursor nodes);

  void setSelected(diagram.base.Node v, boolean selected);

  boolean isSelected(Object item);

  NodeRealizer getRealizer(app.reflect.Node v);

  Position getCenter(app.reflect.Node v);

  void updateViews();

  /**
   * Returns the groups and folders of the graph, or null.
   */
  GroupingSupport getHierarchy();
}
