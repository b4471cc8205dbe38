package app.reflect;

/**
 * A node map whose boolean and int values can be set.
 */
public interface NodeValues extends NodeMap
{
	void setBool(Object node, boolean value);

	/**
	 * graph.base.NodeMap stores the value as an Integer, which getInt reads back.
	 */
	void setInt(Object node, int value);
}
