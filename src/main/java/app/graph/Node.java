package app.graph;

/**
 * A node of a graph, as the folding collectors see it.
 */
public interface Node
{
	/**
	 * Returns the graph of the node, or null when it has been removed.
	 */
	Graph getGraph();

	EdgeCursor edges();
}
