package app.graph.ui;

import v.reflect.GraphEdge;
import v.reflect.GraphNode;

/**
 * Joins an outer graph and an inner graph, such as a folder's inner graph: it maps each node and
 * edge of one to the node or edge that stands for it in the other, or to null.
 */
public interface Layer {
  Graph getOuterGraph();

  Graph getInnerGraph();

  /**
   * Null where the node has no counterpart in the outer graph.
   */
  GraphNode mapNodeToOuter(GraphNode node);

  GraphNode mapNodeToInner(GraphNode node);

  /**
   * Null where the edge has no counterpart in the inner graph.
   */
  GraphEdge mapEdgeToInner(GraphEdge edge);

  GraphEdge mapEdgeToOuter(GraphEdge edge);
}
