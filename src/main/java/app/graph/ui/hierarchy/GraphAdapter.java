package app.graph.ui.hierarchy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import graph.base.NodeCursor;

import app.graph.ui.CompositeNodeRealizer;
import app.graph.ui.Graph;
import app.graph.ui.GraphModel;
import app.graph.ui.NodeRealizer;
import app.graph.ui.ProxyRealizer;
import app.reflect.Node;
import app.reflect.NodeList;
import v.B.t.FoldableRealizer;
import v.B.t.GroupingSupport;

/**
 * The groups and nested graphs of a graph and of the graphs nested in it: group nodes, the group
 * each node belongs to, and the inner graph of each folder node.
 */
public class GraphAdapter implements GroupingSupport {
  private final HashSet<Object> groupNodes = new HashSet<Object>();
  /**
   * Maps a member to its group node. A node with no entry belongs to no group and is listed under
   * its graph.
   */
  private final HashMap<Object, Node> parents = new HashMap<Object, Node>();
  private final HashMap<Object, Graph> innerGraphs = new HashMap<Object, Graph>();
  private final GraphModel folding = new GraphModel();

  /**
   * Gives the graph groups and nested graphs.
   */
  public GraphAdapter(Graph root) {
    // Registers itself as the graph's hierarchy, which forGraph reads back.
    root.setHierarchy(this);
  }

  /**
   * Returns the adapter of the graph, or null when it has no groups and nested graphs.
   */
  public static GraphAdapter forGraph(Graph graph) {
    return graph.getHierarchy();
  }

  /**
   * Creates a group node, whose realizer shows the open group by default.
   */
  public Node createGroupNode(Graph graph) {
    return toGroupNode(graph.createNode(createRealizer(0)));
  }

  public Node toGroupNode(Node node) {
    groupNodes.add(node);
    return node;
  }

  /**
   * Creates a folder node with an empty inner graph, whose realizer shows the closed folder.
   */
  public Node createInnerNode(Graph graph) {
    Node node = graph.createNode(createRealizer(1));
    // Unlike createGroupNode, this does not add the folder to groupNodes; openGroup adds it.
    setupInnerGraph(node);
    return node;
  }

  /**
   * Gives the node a new empty inner graph, with the base URL of the node's graph.
   */
  public void setupInnerGraph(Node node) {
    Graph inner = new Graph();
    // The node's graph must be an app.graph.ui.Graph, or the cast throws.
    inner.setBaseUrl(((Graph) ((graph.base.Node) node).getGraph()).getBaseUrl());
    // The inner graph shares this adapter, so its own groups and folders live in the same maps.
    inner.setHierarchy(this);
    setInnerGraph(node, inner);
  }

  /**
   * Makes the node a folder with the inner graph. Its foldable realizer, for a proxy the one at
   * index 0 that opening shows, says closed.
   */
  public void setInnerGraph(Node node, Graph inner) {
    innerGraphs.put(node, inner);
    NodeRealizer realizer = ((Graph) ((graph.base.Node) node).getGraph()).getRealizer(node);
    // For a proxy, only the realizer at index 0 is marked closed. A realizer that is not foldable
    // gets no state.
    Object foldable = realizer instanceof ProxyRealizer ? ((ProxyRealizer) realizer).getRealizer(0) : realizer;
    if (foldable instanceof FoldableRealizer) {
      ((FoldableRealizer) foldable).setClosed(true);
    }
  }

  public Graph getInnerGraph(Node node) {
    return innerGraphs.get(node);
  }

  /**
   * Makes the members children of the group node.
   */
  public void applyGroup(NodeList members, Node groupNode) {
    for (Object member : members) {
      // A member already in a group moves to this one, because put replaces its old parent.
      parents.put(member, groupNode);
    }
  }

  /**
   * Returns a realizer with the open group (0) and the closed folder (1) state, showing the given one.
   */
  private static CompositeNodeRealizer createRealizer(int state) {
    // Both states get their own fresh GroupNodeRealizer with equal settings; state only picks the
    // default shown.
    CompositeNodeRealizer realizer = new CompositeNodeRealizer(
        new NodeRealizer[] {new GroupNodeRealizer(), new GroupNodeRealizer()});
    realizer.setDefaultRealizer(realizer.getRealizer(state));
    return realizer;
  }

  public graph.base.Node getParent(v.graph.Node node) {
    // Gives null for a node in no group.
    return (graph.base.Node) parents.get(node);
  }

  public boolean isFolder(Node node) {
    return innerGraphs.containsKey(node);
  }

  /**
   * Opens the folder node into a group node, through the graph's folding, whichever entry starts it.
   */
  public void openFolder(Node folder) {
    // Delegates to the folding. The maps here change only in openGroup.
    folding.open((graph.base.Node) folder);
  }

  /**
   * Returns the folding that closes and opens the groups of the graph and of the graphs nested in it.
   */
  public GraphModel getFolding() {
    return folding;
  }

  /**
   * Turns the folder node, whose inner nodes came out as the given nodes of its graph, into a group
   * node. Each keeps the group or inner graph of its inner node, a node put back its own; the others
   * become members of the folder node. The inner graph is no longer the node's.
   */
  public void openGroup(Node folder, Map<Object, graph.base.Node> opened) {
    innerGraphs.remove(folder);
    for (Map.Entry<Object, graph.base.Node> entry : opened.entrySet()) {
      Object old = entry.getKey();
      graph.base.Node v = entry.getValue();
      // Group membership and the inner graph move from each inner node to the node it came out as.
      if (groupNodes.remove(old)) {
        groupNodes.add(v);
      }
      if (innerGraphs.containsKey(old)) {
        innerGraphs.put(v, innerGraphs.remove(old));
      }
      // An inner node with no parent joins the folder, unless the new node already has a parent of
      // its own. A parent missing from opened maps to null, leaving the node at the top level.
      Node parent = parents.remove(old);
      if (parent != null || !parents.containsKey(v)) {
        parents.put(v, parent == null ? folder : opened.get(parent));
      }
    }
    // The folder becomes a group node only after its members are set.
    toGroupNode(folder);
  }

  public boolean isGroupNode(Object node) {
    return groupNodes.contains(node);
  }

  /**
   * Iterates the nodes of the group node's graph that belong to the group, in the graph's order; for
   * a graph, the nodes that belong to no group.
   */
  public Iterator<Object> childrenOf(Object parent) {
    return children(parent).iterator();
  }

  /**
   * Returns a cursor over the children of the group node, as childrenOf gives them.
   */
  public v.reflect.Cursor cursorFor(v.reflect.Element parent) {
    return new NodeCursor(children(parent));
  }

  private ArrayList<Object> children(Object parent) {
    // A Graph argument stands for its top level, the nodes with no parent entry.
    Object group = parent instanceof Graph ? null : parent;
    graph.base.Graph g = group == null ? (Graph) parent : ((graph.base.Node) parent).getGraph();
    ArrayList<Object> children = new ArrayList<Object>();
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
      // Every call scans all nodes of the graph and compares parents by identity.
      if (parents.get(nc.node()) == group) {
        children.add(nc.node());
      }
    }
    return children;
  }
}
