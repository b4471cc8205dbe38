package app.graph.ui;

/**
 * A named configuration of NodePortConfigs: one component per port interface, null where none was
 * given.
 */
final class NodePortConfig {
  /**
   * The name the configuration is registered under; a component left null means none was given.
   */
  final String name;
  PortPainter painter;
  PortContainsTest containsTest;
  PortIntersectionTest intersectionTest;
  PortBoundsProvider boundsProvider;
  PortHotSpotTest hotSpotTest;
  RealizerSelector realizerSelector;
  PortSelectionHandler selectionHandler;

  NodePortConfig(String name) {
    this.name = name;
  }
}
