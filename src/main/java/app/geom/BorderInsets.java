package app.geom;

/**
 * The distances kept free inside the border of a box.
 */
public class BorderInsets
{
	public final double top;
	public final double bottom;
	public final double left;
	public final double right;

	/**
	 * The order is top, bottom, left, right, not the clockwise top, right, bottom, left.
	 */
	public BorderInsets(double top, double bottom, double left, double right)
	{
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;
	}
}
