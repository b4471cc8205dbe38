package app.geom;

import java.awt.geom.Point2D;

/**
 * A point with double coordinates.
 */
public class SimplePoint extends Point2D.Double
{
	/**
	 * Point2D.Double exposes public x and y fields, which callers can set directly.
	 */
	public SimplePoint(double x, double y)
	{
		super(x, y);
	}
}
