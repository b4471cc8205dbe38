package app.reflect;

/**
 * A node of a graph, as the reflect package sees it.
 */
public interface Node
{
}
