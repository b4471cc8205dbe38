/*
 * Checks that PortLabelGraphmlHandler writes a PortLabelModel and PortLabelParameters through an
 * ItemWriter, and that reading them back through an ElementReader gives the same values. write
 * opens a document with a data element on a WriterContext, hands each item to the writer together
 * with the shared node, and records in handled whether the item was taken. read parses the text
 * namespace aware and passes each child of the root element to the reader, with the node's id as a
 * string. Both helpers use the same graph, realizer and node, so a port referenced when writing
 * can be found again when reading.
 */
package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import graph.base.Node;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

import app.graph.label.WriterContext;
import v.p.v.q.ElementReader;
import v.p.v.t.ItemWriter;

/**
 * The handler registered with the stand-in GraphML writer and reader of stubs/, as a host program
 * registers it.
 */
public class PortLabelGraphmlHandlerTest {
  private final PortLabelGraphmlHandler handler = new PortLabelGraphmlHandler();
  private final Graph graph = new Graph();
  private final NodeRealizer realizer = new NodeRealizer();
  private final Node node = graph.createNode(realizer);
  /**
   * One entry per written item, true when a handler took it; it is checked as a list string after
   * write.
   */
  private final List<Boolean> handled = new ArrayList<Boolean>();

  private String write(Object... items) throws IOException {
    StringWriter out = new StringWriter();
    WriterContext context = new WriterContext(out);
    ItemWriter writer = new ItemWriter(context);
    writer.addHandler(handler);
    // The data element is opened but not closed here; endDocument closes it, as the expected
    // "<data></data>" in the second test shows.
    context.startDocument();
    context.startElement("data");
    for (Object item : items) {
      handled.add(writer.write(item, node));
    }
    context.endDocument();
    return out.toString();
  }

  private List<Object> read(String xml) throws Exception {
    ElementReader reader = new ElementReader(graph);
    reader.addHandler(handler);
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Namespace awareness lets the handler tell its own elements from elements of the same name in
    // other namespaces, which the second test relies on.
    factory.setNamespaceAware(true);
    org.w3c.dom.Node data = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
    List<Object> results = new ArrayList<Object>();
    for (org.w3c.dom.Node child = data.getFirstChild(); child != null; child = child.getNextSibling()) {
      results.addAll(reader.read(child, Integer.toString(node.getId())));
    }
    return results;
  }

  @Test
  public void modelAndParametersWrittenAndReadBackAreTheSame() throws Exception {
    // Two ports at offsets -15 and 15; the parameter names the second, index 1, so reading must
    // resolve to that exact port and not the first.
    realizer.addPort(new LabelNode(realizer, -15, 0, 6, 6));
    realizer.addPort(new LabelNode(realizer, 15, 0, 6, 6));
    String xml = write(new PortLabelModel(2.5, false), new PortLabelParameter(realizer.getPort(1), (byte) 2),
        new PortLabelParameter(null, (byte) 7));
    // The handler must accept each of the three items.
    assertEquals("[true, true, true]", handled.toString());

    List<Object> results = read(xml);
    assertEquals(3, results.size());
    PortLabelModel model = (PortLabelModel) results.get(0);
    assertEquals(2.5, model.getOffset(), 0);
    assertFalse(model.isLocalCandidatesEnabled());
    PortLabelParameter parameter = (PortLabelParameter) results.get(1);
    assertEquals(2, parameter.position);
    // findLabel turns the parameter that was read back into the very same port object on the
    // realizer.
    assertSame(realizer.getPort(1), PortLabelModel.findLabel(realizer, parameter));
    // a position without a name is written as its number; a parameter without a port has no id
    PortLabelParameter unnamed = (PortLabelParameter) results.get(2);
    assertEquals(7, unnamed.position);
    assertEquals(null, unnamed.node);
  }

  @Test
  public void elementsOfOtherNamespacesAndOtherItemsAreLeftToOtherHandlers() throws Exception {
    // A PortLabelModel element in the urn:other namespace yields no results, and a plain string is
    // refused, so nothing is written between the data tags and handled holds false.
    assertEquals(0, read("<data><PortLabelModel xmlns=\"urn:other\" offset=\"3\"/></data>").size());
    assertTrue(write("label").endsWith("<data></data>"));
    assertEquals("[false]", handled.toString());
  }
}
