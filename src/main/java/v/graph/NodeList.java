package v.graph;

/**
 * A list of nodes, under the name editor actions use.
 */
public class NodeList extends graph.base.NodeList {
  public NodeList() {
  }

  /**
   * Consumes the cursor: afterwards it stands past its last node.
   */
  public NodeList(NodeCursor nodes) {
    for (; nodes.isValid(); nodes.next()) {
      add(nodes.node());
    }
  }

  public graph.base.NodeCursor cursor() {
    return nodes();
  }
}
