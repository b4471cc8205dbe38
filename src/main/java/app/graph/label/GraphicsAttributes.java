package app.graph.label;

import app.graph.ColorParser;
import app.graph.ui.EdgeRealizer;

/**
 * Handles the graphics element of an edge: its colour (fill) and the bend points of its Line child.
 */
public class GraphicsAttributes extends XmlElement
{
	private final PointListHandler line = new PointListHandler();
	private EdgeRealizer labelContainer;

	public GraphicsAttributes()
	{
		addChild("Line", line);
	}

	public void reset()
	{
		super.reset();
		labelContainer = null;
	}

	/**
	 * Returns the edge realizer of the current element.
	 */
	public EdgeRealizer getLabelContainer()
	{
		if(labelContainer == null)
		{
			labelContainer = new EdgeRealizer();
			String fill = getString("fill");
			if(fill.length() > 0)
				labelContainer.setColor(ColorParser.parse(fill));
		}
		return labelContainer;
	}

	public void onChildFinished(XmlElement child)
	{
		if(child == line)
			getLabelContainer().setPoints(line.getPoints());
	}
}
