/*
 * Reads and writes two GraphML elements: a model element that holds an offset and a
 * local-candidates flag, and a parameter element that holds a label id and a position. readElement
 * skips anything that is not an element in the expected namespace. It then builds a PortLabelModel
 * or a PortLabelParameter and adds it as a result. writeElement does the reverse and calls
 * setHandled only when it has written an element. parsePosition and formatPosition share one table
 * that maps north, south, east, west and center to 0 through 4.
 */
package app.graph.ui;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import v.p.v.q.GraphmlReaderHandler;
import v.p.v.q.NodeCreator;
import v.p.v.q.ReadContext;
import v.p.v.q.ReadException;
import v.p.v.q.TypeLookup;
import v.p.v.q.PropertyMap;
import v.p.v.t.GraphmlWriterHandler;
import v.p.v.t.SerializationContext;
import v.p.v.t.IdWriter;
import v.p.v.t.WriteContext;
import v.p.v.t.WriteException;
import v.p.v.t.XmlWriter;
import v.reflect.GraphNode;

/**
 * Utility class that exports and parses <code>PortLabelModel</code>s to/from GraphML.
 */
public final class PortLabelGraphmlHandler implements GraphmlWriterHandler, GraphmlReaderHandler {

  private static final String modelTag = "PortLabelModel";
  private static final String parameterTag = "PortLabelModelParameter";

  public void readElement(ReadContext rootContext) throws ReadException {
    Node element = rootContext.getElement();
    // For a non-element node or a foreign namespace, the method returns without adding a result.
    if (element.getNodeType() != Node.ELEMENT_NODE
        || !"http://www.yworks.com/xml/graphml".equals(element.getNamespaceURI())) {
      return;
    }
    String localName = element.getLocalName();
    // check for model
    if (modelTag.equals(localName)) {
      // These defaults apply when an attribute is absent. Double.parseDouble throws
      // NumberFormatException on bad text, and Boolean.valueOf gives false for anything but "true"
      // in any case.
      double offset = 0.0;
      boolean localCandidatesEnabled = true;
      NamedNodeMap atts = element.getAttributes();
      Node attNode = atts.getNamedItem("offset");
      if (attNode != null) {
        offset = Double.parseDouble(attNode.getNodeValue());
      }
      attNode = atts.getNamedItem("localCandidatesEnabled");
      if (attNode != null) {
        localCandidatesEnabled = Boolean.valueOf(attNode.getNodeValue()).booleanValue();
      }
      rootContext.addResult(new PortLabelModel(offset, localCandidatesEnabled));
    } else if (parameterTag.equals(localName)) {
      // check for parameter
      NamedNodeMap atts = element.getAttributes();
      Object node = null;
      Node attNode = atts.getNamedItem("id");
      // The node creator resolves the id. The node is kept only if it is a LabelNode with a
      // realizer, and it is then swapped for the realizer's label value; otherwise the parameter
      // carries null.
      if (attNode != null) {
        TypeLookup typeLookup = rootContext.getTypeLookup();
        PropertyMap propertyMap = (PropertyMap) typeLookup.lookup(PropertyMap.class);
        NodeCreator nodeCreator = (NodeCreator) typeLookup.lookup(NodeCreator.class);
        // lookup node (by id)
        node = nodeCreator.createNode(
            typeLookup,
            (String) propertyMap.get("y.io.graphml.input.CreationPropertyKeys.NODE_ID"),
            attNode.getNodeValue()
        );
        if (node instanceof LabelNode) {
          LabelNode ln = (LabelNode) node;
          NodeRealizer nodeRealizer = ln.getRealizer();
          if (nodeRealizer != null) {
            node = nodeRealizer.getLabelValue(ln);
          } else {
            node = null;
          }
        } else {
          node = null;
        }
      }
      // If the attribute is absent, the position stays 0, which is north.
      byte position = 0x0;
      attNode = atts.getNamedItem("position");
      if (attNode != null) {
        position = parsePosition(attNode.getNodeValue());
      }
      rootContext.addResult(new PortLabelParameter(node, position));
    }
  }

  public void writeElement(WriteContext context) throws WriteException {
    Object item = context.getItem();
    if (item instanceof PortLabelModel) {
      PortLabelModel pm = (PortLabelModel) item;
      XmlWriter writer = context.getWriter();
      writer.startElement(this.modelTag, "http://www.yworks.com/xml/graphml");
      writer.writeAttribute("offset", pm.getOffset());
      writer.writeAttribute("localCandidatesEnabled", pm.isLocalCandidatesEnabled());
      writer.endElement();
      context.setHandled(true);
      return;
    }
    // An item that is neither a model nor a parameter is left as it is, and setHandled is not
    // called.
    if (!PortLabelModel.isParameter(item)) {
      return;
    }
    PortLabelParameter parameter = PortLabelModel.toParameter(item);
    XmlWriter writer = context.getWriter();
    writer.startElement(this.parameterTag, "http://www.yworks.com/xml/graphml");
    writeParameter(parameter, writer, context.getSerialization());
    writer.writeAttribute("position", formatPosition(parameter.position));
    writer.endElement();
    context.setHandled(true);
  }

  private void writeParameter(
      PortLabelParameter pm, XmlWriter writer, SerializationContext serialization
  ) {
    // The id attribute is written only when this property holds a NodeRealizer and findLabel
    // returns a label; otherwise the element carries only the position.
    Object object = serialization.getProperty(
        "y.io.graphml.output.SerializationProperties.CURRENT_NODE_REALIZER");
    if (object instanceof NodeRealizer) {
      GraphNode host = (GraphNode) serialization.getOwner();
      LabelNode node = PortLabelModel.findLabel((NodeRealizer) object, pm);
      if (node != null) {
        IdWriter idWriter = (IdWriter) serialization.lookup(IdWriter.class);
        writer.writeAttribute("id", idWriter.writeId(node, host, serialization));
      }
    }
  }

  /**
   * Parses a position - either by name or by its numeric value.
   */
  private byte parsePosition(String pos) {
    // Lower-casing makes names case-insensitive, so "North" gives 0. "7" gives 7, while "300"
    // overflows a byte and "abc" is not a number; both fall through to 0.
    pos = pos.toLowerCase();
    if ("north".equals(pos)) {
      return 0;
    } else if ("south".equals(pos)) {
      return 1;
    } else if ("east".equals(pos)) {
      return 2;
    } else if ("west".equals(pos)) {
      return 3;
    } else if ("center".equals(pos)) {
      return 4;
    }
    try {
      return Byte.parseByte(pos);
    } catch (NumberFormatException ex) {
      // ignore
    }
    return 0;
  }

  /**
   * Returns the name of the given position or, if it has none, its numeric value.
   */
  private String formatPosition(byte position) {
    // Values outside 0 to 4 are written as decimal: 7 becomes "7", which parsePosition reads back
    // as 7.
    switch (position) {
      case 0:
        return "north";
      case 1:
        return "south";
      case 2:
        return "east";
      case 3:
        return "west";
      case 4:
        return "center";
    }
    return Byte.toString(position);
  }
}
