/*
 * Gathers the x and y of each point child into a PointList, which getElement returns.
 */
package app.graph.label;

import app.geom.SimplePoint;
import app.reflect.PointList;

public class PointListHandler extends XmlElement
{
	private PointList points;
	private XmlElement pointAttrs = new XmlElement();
	
	public PointListHandler()
	{
		addChild("point",pointAttrs);
	}
	/**
	 * The list exists only after reset, so reset must come before the first point. Each reset
	 * makes a new list rather than clearing the old one, so lists returned earlier stay intact.
	 */
	public void reset()
	{
		super.reset();
		points = new PointList();
	}
	
	public void onChildAttributes(XmlElement child)
	{
		if(child==pointAttrs)
			points.add(new SimplePoint(pointAttrs.getDouble("x"),pointAttrs.getDouble("y")));
	}
	/**
	 * @return Returns the points.
	 */
	public PointList getPoints()
	{
		return points;
	}

	public Object getElement()
	{
		return points;
	}
	
}
