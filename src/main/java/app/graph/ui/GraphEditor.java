package app.graph.ui;

/**
 * What editor actions work on: a component that shows and edits a graph, such as a GraphView.
 */
public interface GraphEditor {
  /**
   * GraphActions casts the result to Graph, so its editors return a Graph here.
   */
  EditableGraph getGraph();
}
