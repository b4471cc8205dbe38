package app.graph.ui;

/**
 * A piece of work done on a graph.
 */
interface Task {
  /**
   * Carries out the work on the graph.
   */
  void apply();
}
