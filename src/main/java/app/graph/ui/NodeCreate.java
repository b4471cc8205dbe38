/*
 * Passes the view manager, the graph and the created node to ViewEvent as given.
 */
package app.graph.ui;

import app.graph.base.GraphNode;
import app.graph.base.GraphModel;

/**
 * A node was created.
 */
public class NodeCreate extends ViewEvent {
  NodeCreate(ViewManager source, GraphModel graph, GraphNode element) {
    super(source, graph, element);
  }
}
