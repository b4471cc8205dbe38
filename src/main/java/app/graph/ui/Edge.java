package app.graph.ui;

/**
 * An edge as an edge router takes it; graph.base.Edge is one. Its bends are those its view graph
 * holds for it.
 */
public interface Edge extends app.reflect.Edge {
  /**
   * This is the graph the edge belongs to, where its bends are held.
   */
  graph.base.Graph getGraph();
}
