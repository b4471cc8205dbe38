package app.graph.ui;

import app.graph.base.GraphEdge;
import app.graph.base.GraphModel;

/**
 * The realizer of an edge changed.
 */
public class EdgeUpdate extends ViewEvent {
  /**
   * Package-private, so only this package creates it; the element is the edge.
   */
  EdgeUpdate(ViewManager source, GraphModel graph, GraphEdge element) {
    super(source, graph, element);
  }
}
