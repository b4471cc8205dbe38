/*
 * Event that hands its view manager, graph model and removed edge to ViewEvent.
 */
package app.graph.ui;

import app.graph.base.GraphEdge;
import app.graph.base.GraphModel;

/**
 * An edge was removed.
 */
public class EdgeRemove extends ViewEvent {
  /**
   * Package-private, so only code in app.graph.ui can create this event.
   */
  EdgeRemove(ViewManager source, GraphModel graph, GraphEdge element) {
    super(source, graph, element);
  }
}
