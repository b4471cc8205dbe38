/*
 * Checks that GraphML written by GraphMLWriterFactory's document writer loads back through
 * GraphLoader with the same content. That content covers label styles, group insets and options, a
 * folder's inner graph, edge bends and anchors, and graph data. A graph is loaded from
 * hand-written text, written out, loaded again and written a second time. The two written texts
 * must be equal, so writing is stable across a round trip.
 */
package app.graph.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import graph.base.Edge;
import graph.base.Node;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.graph.GraphLoader;
import app.graph.ui.EdgeRealizer;
import app.graph.ui.CompositeNodeRealizer;
import app.graph.ui.Graph;
import app.graph.ui.LabelWithIcon;
import app.graph.ui.hierarchy.GraphAdapter;
import app.graph.ui.hierarchy.GroupNodeRealizer;

public class GraphMLWriterFactoryTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes the document to a file, attaches a GraphAdapter to a fresh graph and loads the file
	 * into it. The adapter is not kept here; GraphAdapter.forGraph finds it again later.
	 */
	private Graph load(String name, String document) throws IOException
	{
		File file = new File(folder.getRoot(), name);
		Files.write(file.toPath(), document.getBytes(StandardCharsets.UTF_8));
		Graph graph = new Graph();
		new GraphAdapter(graph);
		new GraphLoader().load(graph, file.getPath());
		return graph;
	}

	/**
	 * Writes the whole graph as one document to a string through a WriterContext.
	 */
	private String write(Graph graph) throws IOException
	{
		StringWriter out = new StringWriter();
		new GraphMLWriterFactory().createDocumentWriter().write(graph, new WriterContext(out));
		return out.toString();
	}

	@Test
	public void writtenGraphReadsBackTheSame() throws IOException
	{
		Graph original = load("in.graphml", "<graphml><graph>"
			+ "<data><entry name=\"count\" valueClass=\"Integer\" value=\"42\"/></data>"
			+ "<node id=\"a\"><graphics x=\"10\" y=\"20\" w=\"40\" h=\"30\"/>"
			+ "<LabelGraphics text=\"one\" outline=\"#00FF00\" fill=\"#FF0000\" color=\"#0000FF80\" fontName=\"Serif\""
			+ " fontSize=\"14\" fontStyle=\"bold\" alignment=\"left\" rotationAngle=\"90\" configuration=\"custom\""
			+ " contentWidth=\"50\" contentHeight=\"20\" autoSizePolicy=\"none\" userdataclass=\"Integer\" userdata=\"7\""
			+ " underlineText=\"true\" visible=\"false\"/><LabelGraphics text=\"second\"/></node>"
			+ "<node id=\"b\" gid=\"g\"><graphics x=\"100\" y=\"20\" w=\"40\" h=\"30\"/></node>"
			+ "<node id=\"g\" isGroup=\"true\"><graphics x=\"90\" y=\"10\" w=\"60\" h=\"60\" topBorderInset=\"5\""
			+ " rightBorderInset=\"7\" considerLabels=\"true\"/><LabelGraphics text=\"group\"/></node>"
			+ "<node id=\"f\"><graphics x=\"300\" y=\"0\" w=\"50\" h=\"50\"/><graph><node id=\"i1\" gid=\"ig\"/>"
			+ "<node id=\"i2\"/><node id=\"ig\" isGroup=\"true\"/><edge source=\"i1\" target=\"i2\"/></graph></node>"
			+ "<edge source=\"a\" target=\"b\"><graphics fill=\"#00FF00\"><Line><point x=\"50\" y=\"80\"/></Line></graphics>"
			+ "<LabelGraphics text=\"link\"/><edgeAnchor xSource=\"1\" yTarget=\"-1\"/></edge>"
			+ "</graph></graphml>");
		// Added after loading, so the writer must also carry data set in code, here a
		// java.awt.Point, which the last assert expects back.
		original.write("blob", new Point(3, 4));
		String document = write(original);

		Graph graph = load("out.graphml", document);

		// Second write of the reloaded graph must match the first character for character.
		assertEquals(document, write(graph));
		// Node a's first label must appear in the output as this exact nodeLabel element.
		assertTrue(document.contains("<nodeLabel sourcePath=\"0\" targetPath=\"one\" representative=\"0\">"));
		Node[] nodes = graph.getNodeArray();
		assertEquals(4, nodes.length);
		assertEquals(new Rectangle2D.Double(10, 20, 40, 30), graph.getBoundingBox(nodes[0]));
		assertEquals(2, graph.getRealizer(nodes[0]).getLabelCount());
		LabelWithIcon label = graph.getRealizer(nodes[0]).getLabel(0);
		assertEquals("one", label.getText());
		assertEquals(Color.GREEN, label.getOutline());
		assertEquals(Color.RED, label.getFill());
		assertEquals(new Color(0, 0, 255, 128), label.getTextColor());
		assertEquals("Serif", label.getFontName());
		assertEquals(14, label.getFontSize());
		assertEquals(Font.BOLD, label.getFontStyle());
		assertEquals(0, label.getAlignment());
		assertEquals(90, label.getRotationAngle(), 0);
		assertEquals("custom", label.getConfiguration());
		assertEquals(50, label.getContentWidth(), 0);
		assertEquals(20, label.getContentHeight(), 0);
		// "none" reads back as auto-size policy 4, the code parseAutoSizePolicy gives in
		// LabelStyleReaderTest.
		assertEquals(4, label.getAutoSizePolicy());
		// userdataclass "Integer" with userdata "7" yields an Integer 7.
		assertEquals(7, label.getUserData());
		assertTrue(label.isUnderlineText());
		// A label written as invisible stays invisible after the round trip.
		assertFalse(label.isVisible());
		assertEquals("second", graph.getRealizer(nodes[0]).getLabel(1).getText());

		GraphAdapter adapter = GraphAdapter.forGraph(graph);
		assertTrue(adapter.isGroupNode(nodes[2]));
		assertSame(nodes[2], adapter.getParent(nodes[1]));
		assertEquals("group", graph.getRealizer(nodes[2]).getLabel(0).getText());
		assertEquals(new Rectangle2D.Double(90, 10, 60, 60), graph.getBoundingBox(nodes[2]));
		// The group's realizer is a composite; its default realizer is the GroupNodeRealizer that
		// holds the insets and the considerLabels flag.
		GroupNodeRealizer box = (GroupNodeRealizer) ((CompositeNodeRealizer) graph.getRealizer(nodes[2])).getDefaultRealizer();
		assertEquals(5, box.getBorderInsets().top, 0);
		assertEquals(7, box.getBorderInsets().right, 0);
		assertTrue(box.isConsiderLabels());
		// Folder f keeps its nested graph as an inner graph, with three nodes and one edge.
		Graph inner = adapter.getInnerGraph(nodes[3]);
		assertEquals(3, inner.nodeCount());
		// the inner group's id is also an id of the outer graph
		assertSame(inner.getNodeArray()[2], adapter.getParent(inner.firstNode()));
		assertEquals(1, inner.edgeCount());

		Edge[] edges = graph.getEdgeArray();
		assertEquals(1, edges.length);
		assertSame(nodes[0], edges[0].source());
		assertSame(nodes[1], edges[0].target());
		assertEquals(Arrays.asList(new Point2D.Double(50, 80)), graph.getPoints(edges[0]));
		EdgeRealizer edge = graph.getEdgeRealizer(edges[0]);
		assertEquals(Color.GREEN, edge.getColor());
		// Same scaling as on load: xSource 1 times half of a's width 40 gives 20, and yTarget -1
		// times half of b's height 30 gives -15.
		assertEquals(new Point2D.Double(20, 0), edge.getSourcePoint());
		assertEquals(new Point2D.Double(0, -15), edge.getTargetPoint());
		assertEquals("link", edge.getLabel(0).getText());

		assertEquals(42, graph.getData("count"));
		assertEquals(new Point(3, 4), graph.getData("blob"));
	}
}
