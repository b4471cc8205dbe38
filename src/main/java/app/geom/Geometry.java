package app.geom;

/**
 * Plane geometry helpers.
 */
public final class Geometry
{
	private Geometry()
	{
	}

	/**
	 * Returns the Euclidean distance between the points (x1, y1) and (x2, y2).
	 */
	public static double distance(double x1, double y1, double x2, double y2)
	{
		// Math.hypot avoids overflow from squaring large differences; (0, 0) to (3, 4) gives 5.
		return Math.hypot(x2 - x1, y2 - y1);
	}
}
