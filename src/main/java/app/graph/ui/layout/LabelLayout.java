package app.graph.ui.layout;

import graph.base.Node;

import app.graph.ui.Graph;
import app.graph.ui.NodeRealizer;
import app.model.GraphObject;

/**
 * How a document lists the nodes of a graph with their labels: a node is named by its id and
 * labelled by its first label.
 */
public class LabelLayout {
  private final Graph graph;

  LabelLayout(Graph graph) {
    this.graph = graph;
  }

  /**
   * Returns the label layout of the graph, or null for no graph.
   */
  public static LabelLayout of(Graph graph) {
    return graph == null ? null : new LabelLayout(graph);
  }

  /**
   * Tells whether the object is a node of the graph.
   */
  public boolean appliesTo(GraphObject object) {
    // Non-nodes and nodes of other graphs do not apply. labelOf casts to Node, so call it only
    // where this holds.
    return object instanceof Node && graph.contains((Node) object);
  }

  public Object nameOf(GraphObject object) {
    // The name is the object's id boxed as an Integer.
    return Integer.valueOf(object.getId());
  }

  /**
   * Returns the node's first label, or null if it has none.
   */
  public Object labelOf(GraphObject object) {
    NodeRealizer realizer = graph.getRealizer((Node) object);
    return realizer.getLabelCount() > 0 ? realizer.getLabel(0) : null;
  }
}
