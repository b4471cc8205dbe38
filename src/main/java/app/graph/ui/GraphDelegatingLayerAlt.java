/*
 * Works like GraphDelegatingLayer, except that it passes byte 1 to AbstractLayer. Every graph
 * mapping goes to one DelegateGraphs built in the constructor. The getters read its outer and
 * inner graphs, and the map methods call its toOuter and toInner for nodes and edges.
 */
package app.graph.ui;

import v.reflect.GraphEdge;
import v.reflect.GraphNode;
import v.util.LayerSettings;

/**
 * Layer implementation that delegates its graph mappings to a <code>DelegateGraphs</code>.
 */
abstract class GraphDelegatingLayerAlt extends AbstractLayer {

  // --------------------- Constructor

  GraphDelegatingLayerAlt(Graph viewGraph, LayerSettings settings, Graph graph) {
    super((byte) 1);
    this.delegate = new DelegateGraphs(viewGraph, settings, graph);
  }

  // --------------------- Mapping

  public Graph getOuterGraph() {
    return delegate.outerGraph;
  }

  public Graph getInnerGraph() {
    return delegate.innerGraph;
  }

  public GraphNode mapNodeToOuter(GraphNode node) {
    return delegate.toOuter(node);
  }

  public GraphNode mapNodeToInner(GraphNode node) {
    return delegate.toInner(node);
  }

  public GraphEdge mapEdgeToInner(GraphEdge edge) {
    return delegate.toInner(edge);
  }

  public GraphEdge mapEdgeToOuter(GraphEdge edge) {
    return delegate.toOuter(edge);
  }


  // --------------------- Layer implementation

  void initialize(Graph viewGraph) {
    super.initialize(viewGraph);
    // The refresh follows the superclass initialization, and the delegate built in the constructor
    // is reused each time.
    delegate.refresh();
  }

  // --------------------- Attributes

  final DelegateGraphs delegate;
}
