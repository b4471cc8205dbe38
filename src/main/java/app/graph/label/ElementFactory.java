package app.graph.label;

import app.graph.ui.Graph;

/**
 * Creates the handler element of a graph nested in a node.
 */
public interface ElementFactory
{
	Object createElement(Graph innerGraph, GroupHandler groupHandler);
}
