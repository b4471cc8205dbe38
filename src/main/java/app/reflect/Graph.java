package app.reflect;

/**
 * A graph, as the reflect package sees it.
 */
public interface Graph
{
	/**
	 * graph.base.Graph gives the nodes in the order of its node list.
	 */
	Cursor nodeCursor();
}
