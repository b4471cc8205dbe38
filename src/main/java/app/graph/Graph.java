package app.graph;

/**
 * A graph, as the folding collectors see it: removed nodes and edges can be put back.
 */
public interface Graph
{
	/**
	 * Puts back a node removed earlier, whose getGraph is null while it is out.
	 */
	void reInsertNode(Node node);

	void reInsertEdge(Edge edge);
}
