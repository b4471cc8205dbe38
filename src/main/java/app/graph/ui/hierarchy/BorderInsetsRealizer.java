package app.graph.ui.hierarchy;

import app.geom.BorderInsets;

/**
 * A node realizer that keeps insets between its border and the nodes it holds.
 */
public interface BorderInsetsRealizer {
  /**
   * GroupNodeRealizer keeps the given object itself, not a copy.
   */
  void setBorderInsets(BorderInsets insets);
}
