package app.graph.base;

/**
 * A graph that tells its listeners of the creation, change and removal of its elements.
 */
public interface GraphModel {
  void addGraphListener(GraphListener listener);
}
