package app.graph.ui;

/**
 * The initializer of a GenericNodeRealizer configuration (RealizerConfigRegistry): run on a
 * realizer each time it takes the configuration.
 */
public interface Initializer {
  void initialize(GenericNodeRealizer realizer);
}
