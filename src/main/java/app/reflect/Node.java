package app.reflect;

/**
 * A node of a graph, as the reflect package sees it.
 */
public interface Node
{
	/**
	 * The nodes that this node's out-edges lead to.
	 */
	Cursor neighbors();

	/**
	 * The nodes whose out-edges lead to this node.
	 */
	Cursor parents();

	/**
	 * graph.base.Node counts both its out-edges and its in-edges here.
	 */
	int degree();

	/**
	 * The number of out-edges.
	 */
	int state();

	Edge firstEdge();

	Group group();

	Graph graph();
}
