package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import graph.base.Node;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import app.graph.label.WriterContext;
import v.p.v.q.H;
import v.p.v.q.ReadContext;
import v.p.v.q.TypeLookup;
import v.p.v.q.a;
import v.p.v.t.SerializationContext;
import v.p.v.t.T;
import v.p.v.t.WriteContext;
import v.p.v.t.WriteException;
import v.p.v.t.XmlWriter;

/**
 * The test plays the GraphML reader and writer that the handler is registered with: it hands the
 * handler its contexts, with the export's XML writer, and resolves port ids.
 */
public class PortLabelGraphmlHandlerTest {
  private final PortLabelGraphmlHandler handler = new PortLabelGraphmlHandler();
  private final Graph graph = new Graph();
  private final NodeRealizer realizer = new NodeRealizer();
  private final Node node = graph.createNode(realizer);
  private final LabelNode port = new LabelNode(realizer, 15, 0, 6, 6);

  private boolean write(final Object item, final XmlWriter writer) throws WriteException {
    final boolean[] handled = new boolean[1];
    final SerializationContext serialization = new SerializationContext() {
      public Object getProperty(String key) {
        return realizer;
      }

      public Object getOwner() {
        return node;
      }

      public Object lookup(Class type) {
        return type == T.class ? (T) (label, host, context) -> host == node && label == port ? "p0" : null : null;
      }
    };
    handler.writeElement(new WriteContext() {
      public Object getItem() {
        return item;
      }

      public XmlWriter getWriter() {
        return writer;
      }

      public void setHandled(boolean value) {
        handled[0] = value;
      }

      public SerializationContext getSerialization() {
        return serialization;
      }
    });
    return handled[0];
  }

  private List<Object> read(String xml) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Element root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
    final List<Object> results = new ArrayList<Object>();
    final TypeLookup lookup = type -> type == a.class ? new a() : type == H.class ? (H) (l, nodeId, id) -> "p0".equals(id) ? port : null : null;
    for (org.w3c.dom.Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
      final org.w3c.dom.Node element = child;
      handler.readElement(new ReadContext() {
        public org.w3c.dom.Node getElement() {
          return element;
        }

        public TypeLookup getTypeLookup() {
          return lookup;
        }

        public void addResult(Object result) {
          results.add(result);
        }
      });
    }
    return results;
  }

  @Test
  public void modelAndParametersWrittenAndReadBackAreTheSame() throws Exception {
    StringWriter out = new StringWriter();
    WriterContext context = new WriterContext(out);
    XmlWriter writer = new XmlWriter(context);
    context.startDocument();
    context.startElement("data");
    assertTrue(write(new PortLabelModel(2.5, false), writer));
    assertTrue(write(new PortLabelParameter(realizer.getLabelValue(port), (byte) 2), writer));
    assertTrue(write(new PortLabelParameter(null, (byte) 7), writer));
    context.endElement();
    context.endDocument();

    List<Object> results = read(out.toString());
    assertEquals(3, results.size());
    PortLabelModel model = (PortLabelModel) results.get(0);
    assertEquals(2.5, model.getOffset(), 0);
    assertFalse(model.isLocalCandidatesEnabled());
    PortLabelParameter parameter = (PortLabelParameter) results.get(1);
    assertEquals(2, parameter.position);
    assertSame(port, PortLabelModel.findLabel(realizer, parameter));
    // a position without a name is written as its number; a parameter without a port has no id
    PortLabelParameter unnamed = (PortLabelParameter) results.get(2);
    assertEquals(7, unnamed.position);
    assertEquals(null, unnamed.node);
  }

  @Test
  public void elementsOfOtherNamespacesAndOtherItemsAreLeftToOtherHandlers() throws Exception {
    assertEquals(0, read("<data><PortLabelModel xmlns=\"urn:other\" offset=\"3\"/></data>").size());
    StringWriter out = new StringWriter();
    WriterContext context = new WriterContext(out);
    context.startDocument();
    context.startElement("data");
    assertFalse(write("label", new XmlWriter(context)));
    context.endElement();
    context.endDocument();
    assertTrue(out.toString().endsWith("<data></data>"));
  }
}
