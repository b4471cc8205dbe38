package app.graph.ui;

import java.util.EventObject;

import app.graph.base.GraphModel;

/**
 * A change of a graph shown by the views of a view manager: the graph and the node, edge or port.
 */
public class ViewEvent extends EventObject {
  /**
   * Transient, so a serialised event leaves graph and element out and reads them back as null.
   */
  private final transient GraphModel graph;
  private final transient Object element;

  ViewEvent(ViewManager source, GraphModel graph, Object element) {
    super(source);
    this.graph = graph;
    this.element = element;
  }

  public GraphModel getGraph() {
    return graph;
  }

  public Object getElement() {
    return element;
  }
}
