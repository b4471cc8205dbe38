package app.graph.ui;

/**
 * Interface used to register interest in graph view events.
 */
public interface Graph2DListener {

    /**
     * Dispatches an event to this listener.
     * @param event The <code>GraphChangeEvent</code> change event.
     */
    void onGraph2DEvent(GraphChangeEvent event);

}
