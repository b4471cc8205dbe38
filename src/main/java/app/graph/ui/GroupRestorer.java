package app.graph.ui;

import app.model.EdgeGroup;
import graph.base.Edge;
import graph.base.Node;

/**
 * Puts nodes and edges of one graph into another. An edge whose counterpart was removed is put back
 * when both its ends are in the graph again, and is otherwise drawn between the nodes that stand for
 * its ends there, its stand-in, until it comes back; a node or edge without a counterpart is copied.
 */
final class GroupRestorer {
  private final GraphModel owner;
  private final EdgeGroup standIns;
  private final Layer layer;

  GroupRestorer(GraphModel owner, EdgeGroup standIns, Layer layer) {
    this.owner = owner;
    this.standIns = standIns;
    this.layer = layer;
  }

  /**
   * Copies the nodes into the graph, adding the copies to restored when it is given, then restores
   * the edges.
   */
  void restore(app.graph.Graph root, app.graph.NodeCursor nodes, app.graph.EdgeCursor edges,
      app.graph.Graph graph, app.graph.NodeList restored, app.graph.EdgeList restoredEdges) {
    for (; nodes.ok(); nodes.next()) {
      Node node = (Node) nodes.node();
      NodeRealizer realizer = ((Graph) root).getRealizer(node);
      Node copy = ((Graph) graph).createNode(realizer.createCopy(realizer));
      // Links the original and its copy in the layer.
      pair(root, node, copy);
      if (restored != null) {
        restored.add(copy);
      }
    }
    restoreEdges(root, edges, graph, restoredEdges);
  }

  /**
   * Restores the edges into the graph, adding those put in or drawn to restored when it is given.
   */
  void restoreEdges(app.graph.Graph root, app.graph.EdgeCursor edges, app.graph.Graph graph,
      app.graph.EdgeList restored) {
    Graph to = (Graph) graph;
    for (; edges.ok(); edges.next()) {
      app.graph.Edge edge = edges.edge();
      // The edge's counterpart in the target graph, or null when it has none.
      Edge twin = (Edge) GraphModel.findEdge(owner, root, edge, graph);
      Edge standIn = (Edge) standIns.remove(twin);
      if (standIn != null) {
        to.removeEdge(standIn);
      }
      Edge made;
      if (twin == null) {
        made = to.createEdge((Node) GraphModel.findNode(owner, root, edge.source(), graph),
            (Node) GraphModel.findNode(owner, root, edge.target(), graph));
        if (layer.getOuterGraph() == graph) {
          // an edge that comes out of an inner graph, which no longer holds it, keeps its realizer
          to.setRealizer(made, ((Graph) root).getEdgeRealizer((Edge) edge));
        }
        pair(root, edge, made);
      } else if (to.contains(twin)) {
        continue;
      } else if (to.contains(twin.source()) && to.contains(twin.target())) {
        // The removed edge object itself goes back once both its ends are in the graph.
        to.reinsertEdge(twin);
        made = twin;
      } else {
        Node source = shownNode(to, twin.source());
        Node target = shownNode(to, twin.target());
        // Skipped when an end has no shown node, or when both ends fall in the same group, since
        // that would be a self-loop.
        if (source == null || target == null || source == target) {
          continue;
        }
        made = to.createEdge(source, target);
        standIns.put(twin, made);
      }
      if (restored != null) {
        restored.add(made);
      }
    }
  }

  private void pair(app.graph.Graph root, Object element, Object copy) {
    // The element of the outer graph always goes first in the link.
    if (layer.getOuterGraph() == root) {
      ((AbstractLayer) layer).link(element, copy);
    } else {
      ((AbstractLayer) layer).link(copy, element);
    }
  }

  /**
   * Returns the node, if it is in the graph, or else its nearest group node that is, or null.
   */
  private static Node shownNode(Graph graph, Node node) {
    GraphNodeFilter shown = new GraphNodeFilter(graph);
    Node n = node;
    // Climbs the group hierarchy until a node passes the filter; null past the top.
    while (n != null && !shown.accept(n)) {
      n = (Node) graph.getHierarchy().getParent(n);
    }
    return n;
  }
}
