package app.base;

import app.geom.SimplePoint;

/**
 * A position in a coordinate system.
 */
public class Position extends SimplePoint
{
	/**
	 * Holds the same two doubles as Vector; only the type tells a position from a displacement.
	 */
	public Position(double x, double y)
	{
		super(x, y);
	}
}
