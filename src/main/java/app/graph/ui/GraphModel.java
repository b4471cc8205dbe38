package app.graph.ui;

import graph.base.Edge;
import graph.base.EdgeCursor;
import graph.base.Node;
import graph.base.NodeCursor;

import java.util.HashMap;
import java.util.Iterator;

import app.graph.NodeList;
import app.graph.ui.hierarchy.GraphAdapter;
import app.model.EdgeGroup;
import v.reflect.GraphEdge;
import v.reflect.GraphNode;
import v.util.LayerSettings;

/**
 * Closes and opens the groups of a graph. Closing a group moves its nodes, and the edges between
 * them, into the group's inner graph and draws each edge that crosses the group's border to the
 * group node instead; opening puts the same nodes and edges back. A layer per inner graph maps its
 * nodes and edges to those of the outer graph. A graph's GraphAdapter has one, getFolding(), which
 * every entry that opens a folder goes through.
 */
public class GraphModel {
  private final LayerSettings settings = new LayerSettings();
  private final HashMap<Object, AbstractLayer> layers = new HashMap<Object, AbstractLayer>();
  private final HashMap<Object, GraphAction> borders = new HashMap<Object, GraphAction>();
  private final HashMap<Object, EdgeGroup> edgeGroups = new HashMap<Object, EdgeGroup>();
  private AbstractLayer active;

  public void close(Node group) {
    Graph graph = (Graph) group.getGraph();
    GraphAdapter hierarchy = graph.getHierarchy();
    Layer kept = getLayer(group);
    // A layer from an earlier close or open gives its inner graph back to the hierarchy; otherwise
    // one is set up only when the group has none.
    if (kept != null) {
      hierarchy.setInnerGraph(group, kept.getInnerGraph());
    } else if (hierarchy.getInnerGraph(group) == null) {
      hierarchy.setupInnerGraph(group);
    }
    Graph inner = hierarchy.getInnerGraph(group);
    // findNode and findEdge map through the active layer, so it is set before any element moves.
    active = layerFor(group, graph, inner, true);
    // the members of the group's own groups go in too
    NodeList members = new NodeList();
    members.add(group);
    // The list grows while it is walked, so children of children at every depth are taken: g with
    // child a, a with child b, gives g, a, b.
    for (int i = 0; i < members.size(); i++) {
      for (Iterator<Object> it = hierarchy.childrenOf(members.get(i)); it.hasNext();) {
        members.add(it.next());
      }
    }
    // The group node itself stays in the outer graph.
    members.remove(group);
    // A border edge that stands in for an edge folded away earlier is recorded as that edge.
    ExpandedNodeCollector border = new ExpandedNodeCollector(this, graph);
    for (Object member : members) {
      for (EdgeCursor ec = ((Node) member).edges(); ec.ok(); ec.next()) {
        // An edge with one end outside the members crosses the border; each is seen once, from its
        // inside end.
        if (!members.contains(ec.edge().opposite((Node) member))) {
          border.addEdge((Edge) getEdgeGroup(this, graph).standsFor(ec.edge()));
        }
      }
    }
    // Runs while the members are still in the outer graph, so their edges can still be read.
    new EdgeCollector(this, graph, members).addEdges(inner);
    for (Object member : members) {
      graph.removeNode((Node) member);
    }
    border.addEdges(graph);
    // Kept per group, so open can put the border edges back.
    borders.put(group, border);
  }

  /**
   * Opens a group closed before, or a folder, into a group node: the nodes and edges of its inner
   * graph go into the outer graph, as GraphAdapter.openGroup places them. GraphAdapter.openFolder
   * comes here too.
   */
  public void open(Node node) {
    Graph graph = (Graph) node.getGraph();
    GraphAdapter hierarchy = graph.getHierarchy();
    // The node must have an inner graph; a null one throws at inner.nodes().
    Graph inner = hierarchy.getInnerGraph(node);
    active = layerFor(node, graph, inner, false);
    NodeList content = new NodeList();
    // Copied into a list first, since the loop below removes these nodes from inner.
    for (NodeCursor nc = inner.nodes(); nc.ok(); nc.next()) {
      content.add(nc.node());
    }
    new EdgeCollector(this, inner, content).addEdges(graph);
    HashMap<Object, Node> opened = new HashMap<Object, Node>();
    for (Object n : content) {
      // Each inner node is mapped to its outer node before it is removed from inner.
      opened.put(n, (Node) active.mapNodeToOuter((GraphNode) n));
      inner.removeNode((Node) n);
    }
    hierarchy.openGroup(node, opened);
    // Removed from the map, so a border is put back once; an open with no earlier close finds
    // none.
    GraphAction border = borders.remove(node);
    if (border != null) {
      border.addEdges(graph);
    }
  }

  /**
   * Returns the layer between the node's graph and its inner graph, or null before the node was
   * first closed or opened.
   */
  public Layer getLayer(Node node) {
    return layers.get(node);
  }

  /**
   * Returns the node of an outer graph that a node of an inner graph stands for, or null.
   */
  public Node getOuterNode(Object innerNode) {
    // The first layer with a mapping wins; HashMap order is unspecified, so with several matches
    // any may be returned.
    for (AbstractLayer layer : layers.values()) {
      GraphNode outer = layer.mapNodeToOuter((GraphNode) innerNode);
      if (outer != null) {
        return (Node) outer;
      }
    }
    return null;
  }

  /**
   * The layer of a group closed for the first time pairs its members with their copies in the inner
   * graph; that of a folder opened for the first time pairs its inner nodes with their copies.
   */
  private AbstractLayer layerFor(Node node, Graph graph, Graph inner, boolean closing) {
    AbstractLayer layer = layers.get(node);
    // Made once per node and reused, so the type chosen on first use stays for every later close
    // and open of that node.
    if (layer == null) {
      layer = closing ? new GraphDelegatingLayer(graph, settings, inner) {
        void link(Object outer, Object innerElement) {
          delegate.link(outer, innerElement);
        }
      } : new GraphDelegatingLayerAlt(graph, settings, inner) {
        void link(Object outer, Object innerElement) {
          delegate.link(outer, innerElement);
        }
      };
      layer.initialize(graph);
      layers.put(node, layer);
    }
    return layer;
  }

  /**
   * Returns the element itself when both graphs are one, else its counterpart through the layer of
   * the group being closed or opened, or null.
   */
  private Object counterpart(app.graph.Graph root, Object element, app.graph.Graph graph) {
    // The same graph needs no mapping.
    if (root == graph) {
      return element;
    }
    // Maps into the inner graph when that is the target, else out to the outer one.
    boolean in = active.getInnerGraph() == graph;
    if (element instanceof GraphNode) {
      GraphNode node = (GraphNode) element;
      return in ? active.mapNodeToInner(node) : active.mapNodeToOuter(node);
    }
    GraphEdge edge = (GraphEdge) element;
    return in ? active.mapEdgeToInner(edge) : active.mapEdgeToOuter(edge);
  }

  static app.graph.Node findNode(GraphModel owner, app.graph.Graph root, app.graph.Node node,
      app.graph.Graph graph) {
    return (app.graph.Node) owner.counterpart(root, node, graph);
  }

  static app.graph.Edge findEdge(GraphModel owner, app.graph.Graph root, app.graph.Edge edge,
      app.graph.Graph graph) {
    return (app.graph.Edge) owner.counterpart(root, edge, graph);
  }

  /**
   * Returns the stand-in edges of the graph.
   */
  static EdgeGroup getEdgeGroup(GraphModel owner, app.graph.Graph graph) {
    EdgeGroup group = owner.edgeGroups.get(graph);
    // Made on first request and kept per graph.
    if (group == null) {
      group = new EdgeGroup();
      owner.edgeGroups.put(graph, group);
    }
    return group;
  }

  /**
   * Returns the layer of the group being closed or opened, which joins the graph with the other.
   */
  static Layer getLayer(GraphModel owner, app.graph.Graph graph) {
    // Null before the first close or open.
    return owner.active;
  }
}
