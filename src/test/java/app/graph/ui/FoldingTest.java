/*
 * Exercises closing and opening group nodes through the folding model of a hierarchy built on one
 * graph. Closing moves the members and the edges among them into the group's inner graph and
 * reattaches edges that cross the border to the group node. Opening must bring back the very same
 * node and edge objects, not copies, with their original ends. Further cases cover a group with no
 * crossing edges, two groups closed and reopened in turn, opening through SelectionAction, and a
 * nested group whose members go in with it.
 */
package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import graph.base.Edge;
import graph.base.Node;

import org.junit.Test;

import app.graph.ui.hierarchy.GraphAdapter;
import app.reflect.NodeList;

public class FoldingTest {
  /**
   * Each test gets a fresh graph holding the group node, a, b, x and edge ab. x is never made a
   * member of a group.
   */
  private final Graph graph = new Graph();
  private final GraphAdapter hierarchy = new GraphAdapter(graph);
  private final Node group = (Node) hierarchy.createGroupNode(graph);
  private final Node a = graph.createNode();
  private final Node b = graph.createNode();
  private final Node x = graph.createNode();
  private final Edge ab = graph.createEdge(a, b);
  private final GraphModel model = hierarchy.getFolding();

  /**
   * Collects the members into a NodeList and makes groupNode their parent through the hierarchy
   * adapter.
   */
  private void group(Node groupNode, Node... members) {
    NodeList list = new NodeList();
    for (Node member : members) {
      list.add(member);
    }
    hierarchy.applyGroup(list, groupNode);
  }

  @Test
  public void closingAndOpeningAGroupBringsTheSameNodesAndEdgesBack() {
    Edge ax = graph.createEdge(a, x);
    Edge xb = graph.createEdge(x, b);
    group(group, a, b);

    // A second round checks that a close after an open behaves like the first.
    for (int round = 0; round < 2; round++) {
      model.close(group);
      // While closed, only group and x remain. ax and xb still count as two edges, now joining x
      // to group in each direction.
      assertEquals(2, graph.nodeCount());
      assertFalse(graph.contains(a) || graph.contains(b) || graph.contains(ab));
      assertEquals(2, graph.edgeCount());
      assertSame(group, x.firstInEdge().source());
      assertSame(group, x.firstOutEdge().target());
      Graph inner = hierarchy.getInnerGraph(group);
      assertEquals(2, inner.nodeCount());
      // The inner graph holds a, b and ab while the group is closed, and it is empty again after
      // open.
      assertEquals(1, inner.edgeCount());

      model.open(group);
      assertEquals(4, graph.nodeCount());
      assertEquals(3, graph.edgeCount());
      assertTrue(graph.contains(a) && graph.contains(b) && graph.contains(ab));
      assertTrue(graph.contains(ax) && graph.contains(xb));
      assertSame(a, ax.source());
      assertSame(b, xb.target());
      assertEquals(0, inner.nodeCount());
    }
  }

  @Test
  public void groupWithoutCrossingEdges() {
    group(group, a, b);
    model.close(group);
    assertEquals(2, graph.nodeCount());
    assertEquals(0, graph.edgeCount());
    model.open(group);
    assertEquals(4, graph.nodeCount());
    assertTrue(graph.contains(ab));
    // getLayer still returns a value for the group after it is opened.
    assertNotNull(model.getLayer(group));
  }

  @Test
  public void groupsClosedInTurnOpenToTheirOwnEdges() {
    Node g2 = (Node) hierarchy.createGroupNode(graph);
    Node c = graph.createNode();
    Node d = graph.createNode();
    Edge[] edges = {ab, graph.createEdge(c, d), graph.createEdge(a, c), graph.createEdge(b, x),
        graph.createEdge(x, d)};
    group(group, a, b);
    group(g2, c, d);
    model.close(group);
    // Closing group first means edge a-c already runs from group when g2 closes. Opening in the
    // same order must still restore all five original edges.
    model.close(g2);
    model.open(group);
    model.open(g2);
    assertEquals(edges.length, graph.edgeCount());
    for (Edge e : edges) {
      assertTrue(graph.contains(e));
    }
  }

  @Test
  public void aClosedGroupOpensThroughSelectionActionWithItsBorderEdges() {
    Edge bx = graph.createEdge(b, x);
    group(group, a, b);
    model.close(group);
    graph.setSelected(group, true);
    // Selecting the closed group and processing the selection opens it: it is no longer a folder,
    // a's parent is group, and ab and bx are back.
    new SelectionAction().processSelection(new GraphView(graph));
    assertFalse(hierarchy.isFolder(group));
    assertSame(group, hierarchy.getParent(a));
    assertEquals(2, graph.edgeCount());
    assertTrue(graph.contains(ab) && graph.contains(bx));
  }

  @Test
  public void closingAGroupTakesInTheMembersOfItsGroups() {
    Node g2 = (Node) hierarchy.createGroupNode(graph);
    Node c = graph.createNode();
    Edge cx = graph.createEdge(c, x);
    // g2 is a member of group and c a member of g2. Closing group leaves only group and x, and
    // opening it keeps c under g2 with its edge to x.
    group(group, a, b, g2);
    group(g2, c);
    model.close(group);
    assertEquals(2, graph.nodeCount());
    model.open(group);
    assertTrue(graph.contains(cx));
    assertSame(g2, hierarchy.getParent(c));
  }
}
