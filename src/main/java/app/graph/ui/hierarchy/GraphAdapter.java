package app.graph.ui.hierarchy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import graph.base.EdgeCursor;
import graph.base.NodeCursor;

import app.graph.ui.CompositeNodeRealizer;
import app.graph.ui.Graph;
import app.graph.ui.NodeRealizer;
import app.reflect.Node;
import app.reflect.NodeList;
import v.B.t.GroupingSupport;

/**
 * The groups and nested graphs of a graph and of the graphs nested in it: group nodes, the group
 * each node belongs to, and the inner graph of each folder node.
 */
public class GraphAdapter implements GroupingSupport {
  private final HashSet<Object> groupNodes = new HashSet<Object>();
  private final HashMap<Object, Node> parents = new HashMap<Object, Node>();
  private final HashMap<Object, Graph> innerGraphs = new HashMap<Object, Graph>();

  /**
   * Gives the graph groups and nested graphs.
   */
  public GraphAdapter(Graph root) {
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
    setupInnerGraph(node);
    return node;
  }

  /**
   * Gives the node a new empty inner graph, with the base URL of the node's graph.
   */
  public void setupInnerGraph(Node node) {
    Graph inner = new Graph();
    inner.setBaseUrl(((Graph) ((graph.base.Node) node).getGraph()).getBaseUrl());
    inner.setHierarchy(this);
    innerGraphs.put(node, inner);
  }

  public Graph getInnerGraph(Node node) {
    return innerGraphs.get(node);
  }

  /**
   * Makes the members children of the group node.
   */
  public void applyGroup(NodeList members, Node groupNode) {
    for (Object member : members) {
      parents.put(member, groupNode);
    }
  }

  /**
   * Returns a realizer with the open group (0) and the closed folder (1) state, showing the given one.
   */
  private static CompositeNodeRealizer createRealizer(int state) {
    CompositeNodeRealizer realizer = new CompositeNodeRealizer(
        new NodeRealizer[] {new GroupNodeRealizer(), new GroupNodeRealizer()});
    realizer.setDefaultRealizer(realizer.getRealizer(state));
    return realizer;
  }

  public graph.base.Node getParent(v.graph.Node node) {
    return (graph.base.Node) parents.get(node);
  }

  public boolean isFolder(Node node) {
    return innerGraphs.containsKey(node);
  }

  /**
   * Turns the folder node into a group node. Each node and edge of its inner graph gets a new one
   * in the folder's graph with the same realizer, keeping its group or inner graph; the nodes of no
   * group become members of the folder node. The inner graph is left as it was.
   */
  public void openFolder(Node folder) {
    Graph inner = innerGraphs.remove(folder);
    Graph outer = (Graph) ((graph.base.Node) folder).getGraph();
    HashMap<Object, graph.base.Node> opened = new HashMap<Object, graph.base.Node>();
    for (NodeCursor nc = inner.nodes(); nc.ok(); nc.next()) {
      opened.put(nc.node(), outer.createNode(inner.getRealizer(nc.node())));
    }
    for (EdgeCursor ec = inner.edges(); ec.ok(); ec.next()) {
      outer.setRealizer(outer.createEdge(opened.get(ec.edge().source()), opened.get(ec.edge().target())),
          inner.getEdgeRealizer(ec.edge()));
    }
    NodeList members = new NodeList();
    for (Map.Entry<Object, graph.base.Node> entry : opened.entrySet()) {
      Object old = entry.getKey();
      graph.base.Node v = entry.getValue();
      if (groupNodes.remove(old)) {
        groupNodes.add(v);
      }
      if (innerGraphs.containsKey(old)) {
        innerGraphs.put(v, innerGraphs.remove(old));
      }
      Node parent = parents.remove(old);
      if (parent == null) {
        members.add(v);
      } else {
        parents.put(v, opened.get(parent));
      }
    }
    toGroupNode(folder);
    applyGroup(members, folder);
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
    Object group = parent instanceof Graph ? null : parent;
    graph.base.Graph g = group == null ? (Graph) parent : ((graph.base.Node) parent).getGraph();
    ArrayList<Object> children = new ArrayList<Object>();
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
      if (parents.get(nc.node()) == group) {
        children.add(nc.node());
      }
    }
    return children;
  }
}
