package app.graph.ui;

/**
 * The base of the layers: a concrete layer says how a pair of an outer and an inner element is kept.
 */
abstract class AbstractLayer implements Layer {
  /**
   * The kind is not kept; every layer is built the same whatever kind it passes.
   */
  AbstractLayer(byte kind) {
  }

  /**
   * Readies the layer for the view graph; the base keeps nothing of it.
   */
  void initialize(Graph viewGraph) {
  }

  /**
   * Makes the outer and the inner node, or edge, stand for each other.
   */
  abstract void link(Object outer, Object inner);
}
