package app.reflect;

/**
 * A list of nodes.
 */
public class NodeList extends graph.base.NodeList
{
	public NodeList()
	{
	}
}
