package app.graph;

/**
 * A cursor over edges.
 */
public interface EdgeCursor
{
	boolean ok();

	Edge edge();

	void next();
}
