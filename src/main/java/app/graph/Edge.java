package app.graph;

/**
 * An edge of a graph, as the folding collectors see it.
 */
public interface Edge
{
	/**
	 * Returns the graph of the edge, or null when it has been removed.
	 */
	Graph getGraph();

	Node source();

	Node target();

	Node opposite(Node node);
}
