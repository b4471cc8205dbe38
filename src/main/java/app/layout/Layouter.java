package app.layout;

import graph.layout.LayoutGraph;

/**
 * A layout algorithm that BaseContainer runs on its graph.
 */
public interface Layouter
{
	/**
	 * DefaultLayouter writes node centres and edge points into the given graph itself.
	 */
	void doLayout(LayoutGraph graph);
}
