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
}
