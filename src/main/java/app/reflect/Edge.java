package app.reflect;

/**
 * An edge of a graph, as the reflect package sees it.
 */
public interface Edge
{
	Node source();

	Node target();

	Node getSource();

	Node getTarget();

	/**
	 * The next out-edge of the same source, or null.
	 */
	Edge nextEdge();
}
