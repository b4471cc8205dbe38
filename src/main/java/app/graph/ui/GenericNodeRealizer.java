package app.graph.ui;

/**
 * A node realizer whose renderers come from a named configuration of the registry it holds; it
 * starts with the registry's default configuration.
 */
public class GenericNodeRealizer extends NodeRealizer {
  private static final RealizerConfigRegistry registry = new RealizerConfigRegistry();

  /**
   * Set when the realizer is built, from the default of the one shared registry.
   */
  RealizerConfig config = registry.getDefaultConfig();

  public static RealizerConfigRegistry getRegistry() {
    return registry;
  }

  /**
   * Called when the realizer has taken a configuration, after its initializer ran; a subclass that
   * keeps state made from its renderers makes it again here.
   */
  protected void configChanged() {
  }

  /**
   * Repaints the views of the realizer's graph.
   */
  public void repaint() {
    Graph graph = getGraph();
    // With no graph, nothing is repainted.
    if (graph != null) {
      graph.updateViews();
    }
  }
}
