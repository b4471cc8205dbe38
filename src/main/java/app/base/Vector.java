package app.base;

import app.geom.SimplePoint;

/**
 * A displacement: x and y are its components.
 */
public class Vector extends SimplePoint
{
	/**
	 * Same fields as Position; the type alone marks a displacement.
	 */
	public Vector(double x, double y)
	{
		super(x, y);
	}
}
