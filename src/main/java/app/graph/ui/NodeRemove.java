/*
 * Passes the view manager, the graph and the removed node to ViewEvent as given.
 */
package app.graph.ui;

import app.graph.base.GraphNode;
import app.graph.base.GraphModel;

/**
 * A node was removed.
 */
public class NodeRemove extends ViewEvent {
  NodeRemove(ViewManager source, GraphModel graph, GraphNode element) {
    super(source, graph, element);
  }
}
