/*
 * Tests GraphLoader by writing GraphML text into files in a temporary folder, loading them into a
 * fresh Graph, and checking the nodes, labels, groups, inner graphs, edges and graph data that
 * result. The first test uses one file with every supported element: an inline inner graph, a
 * referenced external file and a missing one. The second test checks that an entry whose value
 * class cannot be resolved is reported on System.err while the other entries and the nodes still
 * load. A GraphAdapter is attached to the graph before loading, and the test then asks it for
 * parents and inner graphs.
 */
package app.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import graph.base.Edge;
import graph.base.Node;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.graph.ui.EdgeRealizer;
import app.graph.ui.CompositeNodeRealizer;
import app.graph.ui.Graph;
import app.graph.ui.LabelWithIcon;
import app.graph.ui.hierarchy.GraphAdapter;
import app.graph.ui.hierarchy.GroupNodeRealizer;

public class GraphLoaderTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes the text as UTF-8 to the named file in the temporary folder and returns its path. The
	 * main document therefore sits beside icon.png and inner.graphml, which it refers to by those
	 * bare names.
	 */
	private String write(String name, String content) throws IOException
	{
		File file = new File(folder.getRoot(), name);
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	@Test
	public void loadsNodesEdgesGroupsNestedGraphsAndData() throws IOException
	{
		// A 2 by 3 image, so the icon check further down can expect an icon height of 3.
		ImageIO.write(new BufferedImage(2, 3, BufferedImage.TYPE_INT_ARGB), "png", new File(folder.getRoot(), "icon.png"));
		write("inner.graphml", "<graphml><graph><node id=\"d\" label=\"deep\"><graphics x=\"1\" y=\"2\" w=\"3\" h=\"4\"/></node></graph></graphml>");
		// Serializes a Point and puts it in the document as Base64 under binaryValue; the last
		// assert expects the loaded "blob" entry to equal Point(3, 4).
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(new Point(3, 4));
		out.close();
		// Outer nodes fill the node array in document order: n1=0, n2=1, n3=2, g=3, f1=4, f2=5,
		// f3=6. That makes 7 nodes, because nodes of nested graphs are not in it. The group g
		// comes after its members n2 and n3, so a gid may name a group declared later.
		String path = write("main.graphml", "<graphml xmlns=\"http://graphml.graphdrawing.org/xmlns\"><graph>"
			+ "<data><entry name=\"count\" valueClass=\"Integer\" value=\"42\"/>"
			+ "<entry name=\"blob\" binaryValue=\"" + Base64.getEncoder().encodeToString(bytes.toByteArray()) + "\"/></data>"
			+ "<node id=\"n1\" label=\"one\"><graphics x=\"10\" y=\"20\" w=\"40\" h=\"30\"/>"
			+ "<LabelGraphics fill=\"#FF0000\" color=\"#0000FF80\" fontName=\"Serif\" fontSize=\"14\" fontStyle=\"bold\""
			+ " alignment=\"left\" icon=\"icon.png\"/></node>"
			+ "<node id=\"n2\" gid=\"g\"><graphics x=\"100\" y=\"20\" w=\"40\" h=\"30\"/><LabelGraphics text=\"two\"/></node>"
			+ "<node id=\"n3\" gid=\"g\"><graphics x=\"100\" y=\"120\" w=\"20\" h=\"20\"/></node>"
			+ "<node id=\"g\" isGroup=\"true\" label=\"group\"><graphics x=\"90\" y=\"10\" w=\"60\" h=\"140\" topBorderInset=\"5\"/></node>"
			+ "<node id=\"f1\" label=\"folder\"><graphics x=\"300\" y=\"0\" w=\"50\" h=\"50\"/>"
			+ "<graph><node id=\"i1\" gid=\"g\"/><node id=\"i2\"/><node id=\"g\" isGroup=\"1\"/><edge source=\"i1\" target=\"i2\"/></graph></node>"
			+ "<node id=\"f2\" graphUrl=\"inner.graphml\"/><node id=\"f3\" graphUrl=\"missing.graphml\"/>"
			+ "<edge id=\"e1\" source=\"n1\" target=\"n2\" label=\"link\">"
			+ "<graphics fill=\"#00FF00\"><Line><point x=\"50\" y=\"80\"/><point x=\"90\" y=\"80\"/></Line></graphics>"
			+ "<LabelGraphics color=\"#808080\"/><edgeAnchor xSource=\"1\" yTarget=\"-1\"/></edge>"
			+ "<edge id=\"e2\" source=\"n2\" target=\"n3\"><graphics><Line><point x=\"200\" y=\"50\"/></Line></graphics></edge>"
			+ "</graph></graphml>");
		Graph graph = new Graph();
		// Created before load, so that getParent, isGroupNode and getInnerGraph can answer for the
		// loaded nodes.
		GraphAdapter adapter = new GraphAdapter(graph);

		new GraphLoader().load(graph, path);

		Node[] nodes = graph.getNodeArray();
		assertEquals(7, nodes.length);
		// The graphics x, y, w and h attributes become the bounding box unchanged; 10, 20, 40, 30
		// give Rectangle2D(10, 20, 40, 30).
		assertEquals(new Rectangle2D.Double(10, 20, 40, 30), graph.getBoundingBox(nodes[0]));
		assertEquals(new Rectangle2D.Double(100, 120, 20, 20), graph.getBoundingBox(nodes[2]));
		LabelWithIcon label = graph.getRealizer(nodes[0]).getLabel(0);
		assertEquals("one", label.getText());
		assertEquals(Color.RED, label.getFill());
		// "#0000FF80" carries an alpha byte, so the text color is blue with alpha 128.
		assertEquals(new Color(0, 0, 255, 128), label.getTextColor());
		assertEquals("Serif", label.getFontName());
		assertEquals(14, label.getFontSize());
		assertEquals(Font.BOLD, label.getFontStyle());
		// "left" is stored as alignment 0, the same code parseAlignment returns in
		// LabelStyleReaderTest.
		assertEquals(0, label.getAlignment());
		assertEquals(3, label.getIcon().getIconHeight());
		// n2 has no label attribute, so its label text comes from the LabelGraphics text
		// attribute.
		assertEquals("two", graph.getRealizer(nodes[1]).getLabel(0).getText());

		assertTrue(adapter.isGroupNode(nodes[3]));
		assertSame(nodes[3], adapter.getParent(nodes[1]));
		assertSame(nodes[3], adapter.getParent(nodes[2]));
		assertNull(adapter.getParent(nodes[0]));
		CompositeNodeRealizer group = (CompositeNodeRealizer) graph.getRealizer(nodes[3]);
		assertEquals("group", group.getLabel(0).getText());
		assertEquals(new Rectangle2D.Double(90, 10, 60, 140), graph.getBoundingBox(nodes[3]));
		// The topBorderInset attribute ends up on the border insets of the group's default
		// realizer, not on the composite realizer.
		assertEquals(5, ((GroupNodeRealizer) group.getDefaultRealizer()).getBorderInsets().top, 0);

		// f1's nested graph element becomes its inner graph, with three nodes and the edge i1 to
		// i2.
		Graph inline = adapter.getInnerGraph(nodes[4]);
		assertEquals(3, inline.nodeCount());
		assertEquals(1, inline.edgeCount());
		// a group id resolves in the graph that declares it
		assertSame(inline.getNodeArray()[2], adapter.getParent(inline.firstNode()));
		assertEquals("folder", graph.getRealizer(nodes[4]).getLabel(0).getText());
		assertEquals(300, graph.getX(nodes[4]), 0);
		// graphUrl is resolved against the main file's folder and loads inner.graphml as f2's
		// inner graph, with its label and box.
		Graph loaded = adapter.getInnerGraph(nodes[5]);
		assertEquals(1, loaded.nodeCount());
		assertEquals("deep", loaded.getRealizer(loaded.firstNode()).getLabel(0).getText());
		assertEquals(new Rectangle2D.Double(1, 2, 3, 4), loaded.getBoundingBox(loaded.firstNode()));
		// A graphUrl naming a file that does not exist leaves the node without an inner graph, and
		// load does not throw.
		assertNull(adapter.getInnerGraph(nodes[6]));

		Edge[] edges = graph.getEdgeArray();
		assertEquals(2, edges.length);
		assertSame(nodes[0], edges[0].source());
		assertSame(nodes[1], edges[0].target());
		// The Line points become the edge's bend points in document order.
		assertEquals(Arrays.asList(new Point2D.Double(50, 80), new Point2D.Double(90, 80)), graph.getPoints(edges[0]));
		EdgeRealizer edge = graph.getEdgeRealizer(edges[0]);
		assertEquals(Color.GREEN, edge.getColor());
		// The edgeAnchor offsets are scaled by half the node size. xSource 1 on n1 (width 40)
		// gives x 20, and yTarget -1 on n2 (height 30) gives y -15.
		assertEquals(new Point2D.Double(20, 0), edge.getSourcePoint());
		assertEquals(new Point2D.Double(0, -15), edge.getTargetPoint());
		assertEquals(1, edge.getLabelCount());
		assertEquals("link", edge.getLabel(0).getText());
		assertEquals(Color.GRAY, edge.getLabel(0).getTextColor());
		assertSame(nodes[2], edges[1].target());
		assertEquals(Arrays.asList(new Point2D.Double(200, 50)), graph.getPoints(edges[1]));

		// valueClass "Integer" turns the text "42" into an Integer, so it equals the boxed 42.
		assertEquals(42, graph.getData("count"));
		assertEquals(new Point(3, 4), graph.getData("blob"));
	}

	@Test
	public void unknownValueClassIsLoggedAndSkipped() throws IOException
	{
		String path = write("data.graphml", "<graphml><graph><data><entry name=\"bad\" valueClass=\"no.such.Type\" value=\"1\"/>"
			+ "<entry name=\"good\" valueClass=\"Double\" value=\"2.5\"/></data><node id=\"a\"/></graph></graphml>");
		Graph graph = new Graph();
		// System.err is swapped for a buffer to capture the report; the finally block restores it
		// even if load throws.
		PrintStream old = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		System.setErr(new PrintStream(err, true));
		try
		{
			new GraphLoader().load(graph, path);
		}finally
		{
			System.setErr(old);
		}
		// The report names ClassNotFoundException and the unknown type.
		assertTrue(err.toString().contains("ClassNotFoundException: no.such.Type"));
		// The entry after the bad one is still read, as a Double.
		assertEquals(2.5, graph.getData("good"));
		assertEquals(1, graph.nodeCount());
	}
}
