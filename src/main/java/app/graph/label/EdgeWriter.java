package app.graph.label;

import java.awt.geom.Point2D;
import java.io.IOException;

import graph.base.Edge;

import app.graph.GraphLoader;
import app.graph.ui.EdgeRealizer;
import app.graph.ui.Graph;
import app.graph.ui.PointD;

/**
 * Writes an edge element's content: its ends, its colour and bend points, its labels and the
 * offsets of its ends from its nodes' centres.
 */
public class EdgeWriter implements ObjectWriter
{
	private final LabelWriter labelWriter = new LabelWriter();

	public void write(Object object, WriterContext context) throws IOException
	{
		// The edge must still belong to an app.graph.ui.Graph for the cast and lookups.
		Edge edge = (Edge) object;
		Graph graph = (Graph) edge.getGraph();
		EdgeRealizer realizer = graph.getEdgeRealizer(edge);
		context.writeValue("id", edge.index());
		// Ends are written as node ids, which the reader's node map is keyed by.
		context.writeValue("source", edge.source().getId());
		context.writeValue("target", edge.target().getId());
		context.startElement("graphics");
		// fill sits on graphics itself, where GraphicsAttributes reads it.
		context.writeAttribute("fill", GraphLoader.encodeColor(realizer.getColor()));
		// One point child per bend point; an edge without bends gets an empty Line.
		context.startElement("Line");
		for(Point2D.Double point : realizer.getPoints())
		{
			context.startElement("point");
			context.writeValue("x", point.x);
			context.writeValue("y", point.y);
			context.endElement();
		}
		context.endElement();
		// Closes graphics, so the LabelGraphics elements below are its siblings.
		context.endElement();
		for(int i = 0; i < realizer.getLabelCount(); i++)
		{
			context.startElement("LabelGraphics");
			labelWriter.write(realizer.getLabel(i), context);
			context.endElement();
		}
		//the anchors are written relative to the half sizes of the nodes
		PointD source = realizer.getSourcePoint();
		PointD target = realizer.getTargetPoint();
		// Left out when both ends sit at the node centres, so a missing edgeAnchor means offset 0.
		if(source.x != 0 || source.y != 0 || target.x != 0 || target.y != 0)
		{
			context.startElement("edgeAnchor");
			// Divided by half the node width: x 10 on a node 40 wide gives 0.5, and 20 gives 1. A
			// zero width gives Infinity or NaN.
			context.writeValue("xSource", source.x * 2 / graph.getWidth(edge.source()));
			context.writeValue("ySource", source.y * 2 / graph.getHeight(edge.source()));
			context.writeValue("xTarget", target.x * 2 / graph.getWidth(edge.target()));
			context.writeValue("yTarget", target.y * 2 / graph.getHeight(edge.target()));
			context.endElement();
		}
	}

	/**
	 * Returns the name of an auto size policy, as LabelStyleReader.parseAutoSizePolicy reads it.
	 */
	public static String autoSizePolicyName(byte policy)
	{
		// Codes outside 1 to 4, including 0, give "default"; keep in step with
		// LabelStyleReader.parseAutoSizePolicy.
		switch(policy)
		{
			case 1: return "node_width";
			case 2: return "node_height";
			case 3: return "node_size";
			case 4: return "none";
			default: return "default";
		}
	}
}
