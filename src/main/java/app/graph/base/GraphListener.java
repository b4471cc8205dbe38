package app.graph.base;

/**
 * Is told of the changes of a graph.
 */
public interface GraphListener {
  /**
   * Called for every event, so dispatch on event.getType().
   */
  void onGraphEvent(GraphEvent event);
}
