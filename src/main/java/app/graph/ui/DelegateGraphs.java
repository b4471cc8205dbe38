package app.graph.ui;

import java.util.HashMap;

import v.reflect.GraphEdge;
import v.reflect.GraphNode;
import v.util.LayerSettings;

/**
 * The outer and the inner graph of a layer with the pairs of nodes and edges that stand for each
 * other in them.
 */
final class DelegateGraphs {
  final Graph outerGraph;
  final Graph innerGraph;
  private final HashMap<Object, Object> toOuter = new HashMap<Object, Object>();
  private final HashMap<Object, Object> toInner = new HashMap<Object, Object>();

  /**
   * The view graph is the outer graph, the given graph the inner one.
   */
  DelegateGraphs(Graph viewGraph, LayerSettings settings, Graph graph) {
    // settings is not kept.
    this.outerGraph = viewGraph;
    this.innerGraph = graph;
  }

  GraphNode toOuter(GraphNode node) {
    return (GraphNode) toOuter.get(node);
  }

  GraphNode toInner(GraphNode node) {
    return (GraphNode) toInner.get(node);
  }

  GraphEdge toOuter(GraphEdge edge) {
    return (GraphEdge) toOuter.get(edge);
  }

  GraphEdge toInner(GraphEdge edge) {
    return (GraphEdge) toInner.get(edge);
  }

  void link(Object outer, Object inner) {
    // Both maps are written together, so each element of the pair finds the other. An element
    // never linked gives null.
    toInner.put(outer, inner);
    toOuter.put(inner, outer);
  }

  /**
   * Forgets all pairs, so that the layer starts anew.
   */
  void refresh() {
    toOuter.clear();
    toInner.clear();
  }
}
