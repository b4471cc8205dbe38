package v.layout;

import app.graph.ui.EditableGraph;
import app.graph.ui.Graph;
import app.graph.ui.NodeRealizer;
import v.graph.Node;
import v.graph.NodeCursor;

/**
 * Moves nodes of a graph by an offset.
 */
public final class NodeMover {
  private NodeMover() {
  }

  public static void moveNodes(EditableGraph g, NodeCursor nodes, double dx, double dy) {
    for (; nodes.isValid(); nodes.next()) {
      moveNode(g, nodes.node(), dx, dy);
    }
  }

  /**
   * Moves the node's realizer. A node the graph has no realizer for, such as a former inner node
   * of an opened folder, is moved as the node of the graph it came out as.
   */
  public static void moveNode(EditableGraph g, Node v, double dx, double dy) {
    NodeRealizer realizer = g.getRealizer(v);
    // A node with no realizer of its own is moved through its outer node in the folding.
    if (realizer == null) {
      // The cast assumes g is a Graph with a hierarchy.
      realizer = g.getRealizer(((Graph) g).getHierarchy().getFolding().getOuterNode(v));
    }
    // The offset adds to the current location: dx = 5 on x = 10 gives 15.
    realizer.setLocation(realizer.getX() + dx, realizer.getY() + dy);
  }
}
