package app.graph.ui;

import app.graph.base.GraphModel;
import app.graph.base.GraphNode;
import app.graph.base.GraphPort;

/**
 * A node, or the element of a port, changed.
 */
public class ElementChange extends ViewEvent {
  ElementChange(ViewManager source, GraphModel graph, GraphNode node) {
    super(source, graph, node);
  }

  /**
   * For a port, the event carries the port itself, not its element.
   */
  ElementChange(ViewManager source, GraphModel graph, GraphPort port) {
    super(source, graph, port);
  }
}
