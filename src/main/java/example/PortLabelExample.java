/*
 * Round-trips port label data through GraphML. It builds a graph with one node carrying two ports,
 * then writes a PortLabelModel and one PortLabelParameter per port under a data element with
 * PortLabelGraphmlHandler, and prints the XML. It then parses that XML with a namespace-aware DOM
 * builder and hands each child of the root to an ElementReader that uses the same handler. Every
 * item written and every item read goes through print, so the two sets of output lines can be
 * compared.
 */
package example;

import graph.base.Node;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

import app.geom.Coordinates;
import app.graph.label.WriterContext;
import app.graph.ui.Graph;
import app.graph.ui.LabelNode;
import app.graph.ui.NodeRealizer;
import app.graph.ui.PortLabelGraphmlHandler;
import app.graph.ui.PortLabelModel;
import app.graph.ui.PortLabelParameter;
import v.p.v.q.ElementReader;
import v.p.v.t.ItemWriter;

/**
 * Writes a port label model and two of its parameters, for the two ports of a node, with
 * PortLabelGraphmlHandler registered in the stand-in GraphML writer, prints the XML and reads it
 * back with the handler registered in the stand-in reader, printing what was written and read.
 */
public class PortLabelExample {

    public static void main(String[] args) throws Exception {
        Graph graph = new Graph();
        NodeRealizer realizer = new NodeRealizer();
        Node node = graph.createNode(realizer);
        // The two ports differ only in their x offsets, -15 and 15, which lets print tell apart
        // which port a parameter was matched to.
        realizer.addPort(new LabelNode(realizer, -15, 0, 6, 6));
        realizer.addPort(new LabelNode(realizer, 15, 0, 6, 6));
        PortLabelGraphmlHandler handler = new PortLabelGraphmlHandler();

        StringWriter out = new StringWriter();
        WriterContext context = new WriterContext(out);
        ItemWriter writer = new ItemWriter(context);
        writer.addHandler(handler);
        context.startDocument();
        context.startElement("data");
        for (Object item : new Object[] {new PortLabelModel(2.5, false),
                new PortLabelParameter(realizer.getLabelValue(realizer.getPort(0)), (byte) 2),
                new PortLabelParameter(realizer.getLabelValue(realizer.getPort(1)), (byte) 4)}) {
            writer.write(item, node);
            print("wrote", item, realizer);
        }
        context.endDocument();
        System.out.println(out);

        ElementReader reader = new ElementReader(graph);
        reader.addHandler(handler);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        org.w3c.dom.Node data = factory.newDocumentBuilder().parse(new InputSource(new StringReader(out.toString())))
                .getDocumentElement();
        // Visits every direct child of the root element, including any text nodes between
        // elements.
        for (org.w3c.dom.Node child = data.getFirstChild(); child != null; child = child.getNextSibling()) {
            // node.getId() is the node's index in the graph, 0 for this graph's only node, so the
            // owner id passed here is "0".
            for (Object item : reader.read(child, Integer.toString(node.getId()))) {
                print("read", item, realizer);
            }
        }
    }

    private static void print(String what, Object item, NodeRealizer realizer) {
        if (item instanceof PortLabelModel) {
            PortLabelModel model = (PortLabelModel) item;
            System.out.println(what + " model: offset " + model.getOffset() + ", local candidates "
                    + model.isLocalCandidatesEnabled());
        } else {
            // Any item that is not a model is treated as a parameter; findLabel matches it to one
            // of the realizer's ports, and that port's coordinates are printed.
            PortLabelParameter parameter = PortLabelModel.toParameter(item);
            Coordinates port = PortLabelModel.findLabel(realizer, parameter).getPosition();
            System.out.println(what + " parameter: port at (" + port.x + ", " + port.y + "), position "
                    + parameter.getPosition());
        }
    }
}
