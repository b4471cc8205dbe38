package v.B.t;

import app.graph.ui.EditableGraph;
import v.graph.Node;

/**
 * The groups and folders of a graph: the group each node belongs to, and the folder nodes with
 * their inner graphs, which open into groups. GraphAdapter implements it.
 */
public interface GroupingSupport {
  /**
   * Returns the groups and folders of the graph, or null when it has none.
   */
  static GroupingSupport getInstance(EditableGraph graph) {
    // The graph's hierarchy serves as its grouping support; null means no groups or folders.
    return graph.getHierarchy();
  }

  /**
   * Returns the group node that holds the node, or null.
   */
  Node getParent(Node node);

  /**
   * Folder methods take app.reflect.Node, a supertype of v.graph.Node, so any node fits.
   */
  boolean isFolder(app.reflect.Node node);

  EditableGraph getInnerGraph(app.reflect.Node node);

  /**
   * Turns the folder node into a group node whose members are the content of its inner graph.
   */
  void openFolder(app.reflect.Node node);
}
