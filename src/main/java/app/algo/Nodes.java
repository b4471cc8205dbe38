package app.algo;

import app.reflect.Graph;
import app.reflect.Node;

/**
 * Helpers over the nodes of a graph.
 */
public class Nodes
{
	/**
	 * The graph's first node, or null for an empty graph.
	 */
	public static Node firstNode(Graph graph)
	{
		// Depends on the graph's cursor handing back its first node from next.
		return graph.nodeCursor().next();
	}
}
