/*
 * Checks that four traversals over the same grouped graph visit the expected elements in their own
 * orders, each spread over several calls to step. The instance initializer puts b and g2 under g1
 * and c under g2. run calls step until it returns true, compares the visited elements with the
 * expected list, and requires more calls than visits. GroupTraversal goes depth first (a, g1, b,
 * g2, c, d), ConnectorTraversal covers only g1's descendants, GroupingContext also visits the
 * edges, and GroupProcess hands realizers to an Acceptor level by level (a, g1, d, then b, g2,
 * then c).
 */
package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import graph.base.Edge;
import graph.base.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.graph.ui.hierarchy.GraphAdapter;
import app.reflect.NodeList;

/**
 * A graph with a, group g1 holding b and group g2, which holds c, and d; edges a-d and b-c.
 */
public class TraversalTest {
  private final Graph graph = new Graph();
  private final GraphAdapter hierarchy = new GraphAdapter(graph);
  private final Node a = graph.createNode();
  private final Node g1 = (Node) hierarchy.createGroupNode(graph);
  private final Node b = graph.createNode();
  private final Node g2 = (Node) hierarchy.createGroupNode(graph);
  private final Node c = graph.createNode();
  private final Node d = graph.createNode();
  private final Edge ad = graph.createEdge(a, d);
  private final Edge bc = graph.createEdge(b, c);
  private final List<Object> visited = new ArrayList<Object>();
  /**
   * Appends each visited element to the shared list that run compares.
   */
  private final Visitor visitor = new Visitor() {
    public void visit(TreeElement element) {
      visited.add(element);
    }
  };

  {
    // Grouping runs in an instance initializer, after the field initializers above have created
    // the nodes it needs.
    group(g1, b, g2);
    group(g2, c);
  }

  private void group(Node group, Node... members) {
    NodeList list = new NodeList();
    list.addAll(Arrays.asList(members));
    hierarchy.applyGroup(list, group);
  }

  private void run(Traversal traversal, Object... expected) {
    // Starts at 1 because the final call, the one that returns true, counts as a step too.
    int steps = 1;
    while (!traversal.step()) {
      steps++;
    }
    assertEquals(Arrays.asList(expected), visited);
    // A traversal that did all its work in a single call would fail here.
    assertTrue(steps > expected.length);
  }

  @Test
  public void eachTraversalVisitsEveryNodeOnceInSteps() {
    run(new GroupTraversal(hierarchy, graph, visitor), a, g1, b, g2, c, d);
    visited.clear();
    run(new ConnectorTraversal(hierarchy, g1, visitor), b, g2, c);
    visited.clear();
    GroupingContext context = new GroupingContext(hierarchy, graph, visitor);
    run(context, a, g1, ad, b, g2, bc, c, d);
    // The context's selection ends with six members, matching the graph's six nodes.
    assertEquals(6, context.selection.cardinality());
    visited.clear();
    run(new GroupProcess(hierarchy, graph, new Acceptor() {
      public void accept(NodeRealizer hit) {
        visited.add(hit);
      }
    }), realizers(a, g1, d, b, g2, c));
  }

  /**
   * Maps nodes to their realizers, because GroupProcess reports realizers rather than nodes.
   */
  private Object[] realizers(Node... nodes) {
    Object[] realizers = new Object[nodes.length];
    for (int i = 0; i < nodes.length; i++) {
      realizers[i] = graph.getRealizer(nodes[i]);
    }
    return realizers;
  }
}
