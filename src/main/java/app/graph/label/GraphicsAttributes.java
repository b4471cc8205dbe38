package app.graph.label;

import app.graph.ColorParser;
import app.graph.ui.ColorTarget;

/**
 * Handles the graphics element of an edge: its colour (fill) and the bend points of its Line child.
 */
public class GraphicsAttributes extends XmlElement
{
	private final PointListHandler line = new PointListHandler();
	private ColorTarget edgeRealizer;

	public GraphicsAttributes()
	{
		addChild("Line", line);
	}

	public void reset()
	{
		super.reset();
		edgeRealizer = null;
	}

	/**
	 * Returns the edge realizer of the current element.
	 */
	public ColorTarget getEdgeRealizer()
	{
		if(edgeRealizer == null)
		{
			edgeRealizer = new ColorTarget();
			String fill = getString("fill");
			if(fill.length() > 0)
				edgeRealizer.setColor(ColorParser.parse(fill));
		}
		return edgeRealizer;
	}

	public void onChildFinished(XmlElement child)
	{
		if(child == line)
			getEdgeRealizer().setPoints(line.getPoints());
	}
}
