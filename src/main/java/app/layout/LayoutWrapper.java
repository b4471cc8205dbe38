package app.layout;

import graph.layout.LayoutGraph;

/**
 * Wraps a layouter so that ErrorContext can run it on a graph.
 */
public class LayoutWrapper implements Layouter
{
	private final Layouter layouter;

	public LayoutWrapper(Layouter layouter)
	{
		this.layouter = layouter;
	}

	public void doLayout(LayoutGraph graph)
	{
		// Passes the graph on unchanged and adds no behaviour of its own.
		layouter.doLayout(graph);
	}
}
