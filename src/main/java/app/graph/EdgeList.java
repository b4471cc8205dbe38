/*
 * Adds a one-edge constructor; cursor returns the inherited edges().
 */
package app.graph;

/**
 * A list of edges.
 */
public class EdgeList extends graph.base.EdgeList
{
	public EdgeList()
	{
	}

	public EdgeList(Edge edge)
	{
		add(edge);
	}

	public graph.base.EdgeCursor cursor()
	{
		return edges();
	}
}
