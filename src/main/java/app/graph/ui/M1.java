package app.graph.ui;

/**
 * The initializer component of a routing configuration (RouterRegistry): applied to an element
 * that takes the configuration, before the element refreshes.
 */
public interface M1 {
  /**
   * Runs before the element refreshes, so whatever it sets is in place for that refresh.
   */
  void apply(ConfiguredElement element);
}
