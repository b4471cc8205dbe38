/*
 * Tests LabelStyleReader and the label handlers of the GraphML reader. It checks how style names
 * convert to int codes, and that properties apply to both a LabelWithIcon and a plain LabelModel.
 * It also checks that the n-th LabelGraphics block of a node or edge styles the label at index n
 * of a realizer prepared with enough labels.
 */
package app.graph.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Font;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.xml.sax.InputSource;

import app.graph.ui.EdgeRealizer;
import app.graph.ui.Graph;
import app.graph.ui.LabelModel;
import app.graph.ui.LabelWithIcon;
import app.graph.ui.NodeRealizer;

public class LabelStyleReaderTest
{
	@Test
	public void convertsNamesToCodes()
	{
		// "bolditalic" yields both Font flags combined with OR.
		assertEquals(Font.BOLD | Font.ITALIC, LabelStyleReader.parseFontStyle("bolditalic"));
		assertEquals(Font.BOLD, LabelStyleReader.parseFontStyle("bold"));
		assertEquals(Font.ITALIC, LabelStyleReader.parseFontStyle("italic"));
		assertEquals(Font.PLAIN, LabelStyleReader.parseFontStyle("plain"));
		assertEquals(0, LabelStyleReader.parseAlignment("left"));
		assertEquals(2, LabelStyleReader.parseAlignment("right"));
		assertEquals(1, LabelStyleReader.parseAlignment("center"));
		// "content" maps to 0 and "none" to 4, so an unknown or default policy is not the same as
		// "none".
		assertEquals(1, LabelStyleReader.parseAutoSizePolicy("node_width"));
		assertEquals(2, LabelStyleReader.parseAutoSizePolicy("node_height"));
		assertEquals(3, LabelStyleReader.parseAutoSizePolicy("node_size"));
		assertEquals(4, LabelStyleReader.parseAutoSizePolicy("none"));
		assertEquals(0, LabelStyleReader.parseAutoSizePolicy("content"));
		assertEquals(8, LabelStyleReader.parseHorizontalPosition("left"));
		assertEquals(16, LabelStyleReader.parseHorizontalPosition("right"));
		assertEquals(32, LabelStyleReader.parseHorizontalPosition("left_aligned"));
		assertEquals(64, LabelStyleReader.parseHorizontalPosition("right_aligned"));
		assertEquals(2, LabelStyleReader.parseHorizontalPosition("center"));
		assertEquals(1, LabelStyleReader.parseVerticalPosition("top"));
		assertEquals(2, LabelStyleReader.parseVerticalPosition("center"));
		assertEquals(4, LabelStyleReader.parseVerticalPosition("bottom"));
	}

	@Test
	public void skipsAnIconWithNoLocationAndReadsTheRest()
	{
		Graph graph = new Graph();//no base URL to resolve a relative icon against
		NodeRealizer realizer = graph.getRealizer(graph.createNode());
		LabelWithIcon label = realizer.createLabel();
		realizer.addLabel(label);
		LabelStyleReader reader = new LabelStyleReader();
		Map props = new HashMap();
		props.put("icon", "icon.png");
		props.put("fontSize", "17");
		reader.setProperties(props);
		reader.applyTo(label);
		// The relative icon cannot be resolved without a base, so the label gets no icon, yet
		// fontSize 17 is still applied.
		assertNull(label.getIcon());
		assertEquals(17, label.getFontSize());
		LabelModel plain = new LabelModel();
		// The same reader, with the same properties, applies to a plain LabelModel as well.
		reader.applyTo(plain);
		assertEquals(17, plain.getFontSize());
	}

	@Test
	public void eachStyleBlockStylesTheLabelAtItsIndex() throws Exception
	{
		Graph graph = new Graph();
		Map nodeMap = new HashMap();
		// The node handler and the edge handler are given the same nodeMap.
		NodeLabelElement node = new NodeLabelElement(graph, nodeMap);
		EdgeHandler edge = new EdgeHandler(graph, nodeMap, new HashMap());
		// The root hands each child element to the handler registered under its name, so one read
		// can feed both handlers.
		XmlElement root = new XmlElement();
		root.addChild("node", node);
		root.addChild("edge", edge);
		XmlElement.read(new InputSource(new StringReader("<node id=\"a\"><LabelGraphics text=\"first\"/>"
			+ "<LabelGraphics text=\"second\"/></node>")), root);
		// The realizer is given two labels before buildNode, so both blocks have a label at their
		// own index.
		node.nodeRealizer = new NodeRealizer();
		node.nodeRealizer.addLabel(node.nodeRealizer.createLabel());
		node.nodeRealizer.addLabel(node.nodeRealizer.createLabel());
		node.buildNode();
		assertEquals("first", node.nodeRealizer.getLabel(0).getText());
		assertEquals("second", node.nodeRealizer.getLabel(1).getText());

		String edgeText = "<edge source=\"a\" target=\"a\"><LabelGraphics text=\"first\"/><LabelGraphics text=\"second\"/></edge>";
		XmlElement.read(new InputSource(new StringReader(edgeText)), root);
		EdgeRealizer container = new EdgeRealizer();
		container.addLabel(container.createLabel());
		container.addLabel(container.createLabel());
		// The edge handler is given a realizer with two labels, which connectEdge then styles
		// block by block.
		edge.edgeRealizer = container;
		edge.connectEdge();
		assertEquals("first", container.getLabel(0).getText());
		assertEquals("second", container.getLabel(1).getText());
		//an empty block, as written for a label with no text, keeps its place
		XmlElement.read(new InputSource(new StringReader("<edge source=\"a\" target=\"a\"><LabelGraphics/>"
			+ "<LabelGraphics text=\"second\"/></edge>")), root);
		// The handler still holds the same two-label realizer; the count stays 2, so matching
		// blocks add no labels.
		edge.connectEdge();
		assertEquals(2, edge.edgeRealizer.getLabelCount());
		assertEquals("second", edge.edgeRealizer.getLabel(1).getText());
	}
}
