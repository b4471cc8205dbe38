/*
 * Passes the manager, graph and edge to ViewEvent unchanged; the subclass alone names the change.
 */
package app.graph.ui;

import app.graph.base.GraphEdge;
import app.graph.base.GraphModel;

/**
 * An edge got another realizer.
 */
public class EdgeChange extends ViewEvent {
  EdgeChange(ViewManager source, GraphModel graph, GraphEdge element) {
    super(source, graph, element);
  }
}
