// Stand-in for the host GraphML framework that loads reader and writer handlers, a framework the
// project doesn't have (see README): its part in writing an item with the writer handlers, no more.
package v.p.v.t;

import java.util.ArrayList;
import java.util.List;

import app.graph.label.WriterContext;
import app.graph.ui.Graph;
import app.graph.ui.LabelNode;
import app.graph.ui.NodeRealizer;
import graph.base.Node;
import v.reflect.GraphNode;

/**
 * Writes the items of a node, such as its label models, into a WriterContext's document through
 * the writer handlers registered with it. A handler finds the node as the owner and its realizer as
 * the current node realizer; a port of the node gets its index among the realizer's ports as id.
 */
public class ItemWriter implements WriteContext, SerializationContext, IdWriter {
  public static final String CURRENT_NODE_REALIZER =
      "y.io.graphml.output.SerializationProperties.CURRENT_NODE_REALIZER";

  private final List<GraphmlWriterHandler> handlers = new ArrayList<GraphmlWriterHandler>();
  private final XmlWriter writer;
  private Object item;
  private Node owner;
  private NodeRealizer realizer;
  private boolean handled;

  public ItemWriter(WriterContext context) {
    writer = new XmlWriter(context);
  }

  public void addHandler(GraphmlWriterHandler handler) {
    handlers.add(handler);
  }

  /**
   * Hands the item of the node to the handlers in the order they were added, until one writes it;
   * tells whether one did.
   */
  public boolean write(Object item, Node node) throws WriteException {
    this.item = item;
    owner = node;
    realizer = ((Graph) node.getGraph()).getRealizer(node);
    handled = false;
    for (int i = 0; i < handlers.size() && !handled; i++) {
      handlers.get(i).writeElement(this);
    }
    return handled;
  }

  public Object getItem() {
    return item;
  }

  public XmlWriter getWriter() {
    return writer;
  }

  public void setHandled(boolean handled) {
    this.handled = handled;
  }

  public SerializationContext getSerialization() {
    return this;
  }

  public Object getProperty(String key) {
    return CURRENT_NODE_REALIZER.equals(key) ? realizer : null;
  }

  public Object getOwner() {
    return owner;
  }

  public Object lookup(Class type) {
    return type == IdWriter.class ? this : null;
  }

  /**
   * Returns the index of the port among the ports of the node's realizer, or null if it is none of
   * them.
   */
  public String writeId(LabelNode port, GraphNode host, SerializationContext context) {
    for (int i = 0; i < realizer.getPortCount(); i++) {
      if (realizer.getPort(i) == port) {
        return Integer.toString(i);
      }
    }
    return null;
  }
}
