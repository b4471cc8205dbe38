package app.graph.label;

import app.graph.ColorParser;
import app.graph.ui.EdgeRealizer;

/**
 * Handles the graphics element of an edge: its colour (fill) and the bend points of its Line child.
 */
public class GraphicsAttributes extends XmlElement
{
	private final PointListHandler line = new PointListHandler();
	private EdgeRealizer edgeRealizer;

	public GraphicsAttributes()
	{
		addChild("Line", line);
	}

	public void reset()
	{
		// Drops the realizer so each graphics element starts a new one.
		super.reset();
		edgeRealizer = null;
	}

	/**
	 * Returns the edge realizer of the current element.
	 */
	public EdgeRealizer getEdgeRealizer()
	{
		// Created on first request and reused until reset.
		if(edgeRealizer == null)
		{
			edgeRealizer = new EdgeRealizer();
			String fill = getString("fill");
			// An empty fill keeps the realizer's default colour.
			if(fill.length() > 0)
				edgeRealizer.setColor(ColorParser.parse(fill));
		}
		return edgeRealizer;
	}

	public void onChildFinished(XmlElement child)
	{
		// The bend points go to the same realizer that holds the colour.
		if(child == line)
			getEdgeRealizer().setPoints(line.getPoints());
	}
}
