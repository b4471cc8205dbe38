package app.geom;

/**
 * A width and a height.
 */
public interface Extent
{
	double width();

	double height();
}
