/*
 * Passes the manager, graph and new edge to ViewEvent; the subclass type marks a creation.
 */
package app.graph.ui;

import app.graph.base.GraphEdge;
import app.graph.base.GraphModel;

/**
 * An edge was created.
 */
public class EdgeCreate extends ViewEvent {
  EdgeCreate(ViewManager source, GraphModel graph, GraphEdge element) {
    super(source, graph, element);
  }
}
