package app.graph;

/**
 * A cursor over nodes.
 */
public interface NodeCursor
{
	boolean ok();

	Node node();

	void next();
}
