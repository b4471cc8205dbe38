package app.model;

/**
 * An item of a graph with its id in the graph.
 */
public interface GraphObject
{
	Object getGraph();

	/**
	 * LabelLayout uses this id as the node's name.
	 */
	int getId();
}
