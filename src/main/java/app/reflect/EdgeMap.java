package app.reflect;

/**
 * Holds a value per edge; graph.base.NodeMap implements it.
 */
public interface EdgeMap
{
	/**
	 * graph.base.NodeMap gives null for an edge that has no value.
	 */
	Object get(Object edge);

	void set(Object edge, Object value);
}
