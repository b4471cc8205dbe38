package app.model;

/**
 * A node of a graph, as the model package sees it.
 */
public interface NodeInstance extends GraphObject
{
}
