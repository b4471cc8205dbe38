package app.geom;

/**
 * The oriented box of app.graph.geom under the name its interpolating callers use.
 */
public class RotatedBox extends app.graph.geom.RotatedBox
{
	public RotatedBox(app.graph.geom.RotatedBox box)
	{
		// Copies the six values, so later changes to the given box are not seen here.
		super(box.getX(), box.getY(), box.getWidth(), box.getHeight(), box.getSin(), box.getCos());
	}
}
