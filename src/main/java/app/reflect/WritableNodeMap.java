package app.reflect;

/**
 * A node map whose values can be set.
 */
public interface WritableNodeMap extends NodeMap
{
	/**
	 * In graph.base.NodeMap this replaces any value the node had.
	 */
	void put(Object node, Object value);
}
