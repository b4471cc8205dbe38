/*
 * Carries a port change as a view event, with the port as the element and the view manager as
 * source.
 */
package app.graph.ui;

import app.graph.base.GraphPort;
import app.graph.base.GraphModel;

/**
 * A port changed.
 */
public class PortChange extends ViewEvent {
  /**
   * Package-private, so only classes in this package create these events.
   */
  PortChange(ViewManager source, GraphModel graph, GraphPort element) {
    super(source, graph, element);
  }
}
