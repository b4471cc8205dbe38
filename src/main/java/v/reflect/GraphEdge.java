package v.reflect;

import app.graph.ui.TreeElement;

/**
 * An edge of a graph, as the reflect package of the views sees it.
 */
public interface GraphEdge extends TreeElement {
}
