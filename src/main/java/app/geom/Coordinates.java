package app.geom;

/**
 * A point with public double coordinates.
 */
public class Coordinates
{
	/**
	 * Public and mutable, so a change is seen by everyone sharing the instance.
	 */
	public double x;
	public double y;

	public Coordinates(double x, double y)
	{
		this.x = x;
		this.y = y;
	}
}
