// Stand-in for the host GraphML framework that loads reader and writer handlers, a framework the
// project doesn't have (see README): its part in reading an element with the reader handlers, no
// more.
package v.p.v.q;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

import app.graph.ui.Graph;
import app.graph.ui.NodeRealizer;

/**
 * Reads the parsed elements of a node of a graph, such as its label models, through the reader
 * handlers registered with it. A handler finds the id of the node (its id in the graph) in the
 * property map, and a node creator that resolves a port id (the port's index among the ports of the
 * node's realizer) to the port.
 */
public class ElementReader implements ReadContext, TypeLookup, NodeCreator {
  public static final String NODE_ID = "y.io.graphml.input.CreationPropertyKeys.NODE_ID";

  private final List<GraphmlReaderHandler> handlers = new ArrayList<GraphmlReaderHandler>();
  private final PropertyMap properties = new PropertyMap();
  private final Graph graph;
  private Node element;
  private List<Object> results;

  public ElementReader(Graph graph) {
    this.graph = graph;
  }

  public void addHandler(GraphmlReaderHandler handler) {
    handlers.add(handler);
  }

  /**
   * Hands the element of the node with the given id to every handler and returns what they read.
   */
  public List<Object> read(Node element, String nodeId) throws ReadException {
    this.element = element;
    properties.put(NODE_ID, nodeId);
    results = new ArrayList<Object>();
    for (GraphmlReaderHandler handler : handlers) {
      handler.readElement(this);
    }
    return results;
  }

  public Node getElement() {
    return element;
  }

  public TypeLookup getTypeLookup() {
    return this;
  }

  public void addResult(Object result) {
    results.add(result);
  }

  public Object lookup(Class type) {
    return type == PropertyMap.class ? properties : type == NodeCreator.class ? this : null;
  }

  /**
   * Returns the port with the given index of the node with the given id, or null.
   */
  public Object createNode(TypeLookup lookup, String nodeId, String id) {
    NodeRealizer realizer = graph.getRealizer(graph.getNodeArray()[Integer.parseInt(nodeId)]);
    int port = Integer.parseInt(id);
    return port < realizer.getPortCount() ? realizer.getPort(port) : null;
  }
}
