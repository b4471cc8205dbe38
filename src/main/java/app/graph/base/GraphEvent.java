package app.graph.base;

/**
 * A change of a graph: its type and the element it concerns.
 */
public class GraphEvent {
  /**
   * The types: a node or an edge created, changed or removed, an edge updated, a port moved, a port
   * added to its node.
   */
  public static final int NODE_CREATED = 0, EDGE_CREATED = 1, NODE_CHANGED = 3, EDGE_CHANGED = 5,
      NODE_REMOVED = 6, EDGE_REMOVED = 7, EDGE_UPDATED = 9, PORT_CHANGED = 10, PORT_ELEMENT_CHANGED = 11;

  private final GraphModel graph;
  private final int type;
  private final Object data;

  /**
   * The type is stored unchecked; the constants leave gaps at 2, 4 and 8.
   */
  public GraphEvent(GraphModel graph, int type, Object data) {
    this.graph = graph;
    this.type = type;
    this.data = data;
  }

  public GraphModel getGraph() {
    return graph;
  }

  public int getType() {
    return type;
  }

  /**
   * Returns the node, edge or port the event concerns.
   */
  public Object getData() {
    // Cast according to getType: a node, edge or port.
    return data;
  }
}
