package app.graph;

/**
 * A list of nodes.
 */
public class NodeList extends graph.base.NodeList
{
	public graph.base.NodeCursor cursor()
	{
		return nodes();
	}
}
