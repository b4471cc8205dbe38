package app.graph.ui;

import app.graph.geom.Bounds;

/**
 * Interface to provide the bounds of an edge's source and target endpoints.
 */
public interface EndpointPair {

  /**
   * Gets the bounds of the source node.
   */
  Bounds getSourceBounds();

  /**
   * Gets the bounds of the target node.
   */
  Bounds getTargetBounds();

}
