/*
 * Builds a group node and a folder node in a graph hierarchy, closes and opens them through a
 * GraphModel, and checks the layer it returns for each. Each layer must map nodes and edges from
 * the outer graph to the node's inner graph and back, keeping edge ends consistent with the node
 * mapping. The folder step also checks that opening moves the inner nodes into the outer graph
 * under the folder.
 */
package app.graph.ui;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import graph.base.Edge;
import graph.base.Node;

import org.junit.Test;

import app.graph.ui.hierarchy.GraphAdapter;
import app.reflect.NodeList;

public class LayerTest {
  private final Graph graph = new Graph();
  private final GraphAdapter hierarchy = new GraphAdapter(graph);
  private final GraphModel model = new GraphModel();

  /**
   * Checks that the layer joins the graph and the node's inner graph and maps the outer nodes and
   * edge to inner ones and back.
   */
  private void assertMaps(Layer layer, Node node, Node a, Node b, Edge ab) {
    assertSame(graph, layer.getOuterGraph());
    Graph inner = hierarchy.getInnerGraph(node);
    assertSame(inner, layer.getInnerGraph());
    Node innerA = (Node) layer.mapNodeToInner(a);
    Edge innerAb = (Edge) layer.mapEdgeToInner(ab);
    // The inner edge's ends must be the inner images of a and b, so the edge and node mappings
    // agree.
    assertSame(innerA, innerAb.source());
    assertSame(layer.mapNodeToInner(b), innerAb.target());
    assertSame(a, layer.mapNodeToOuter(innerA));
    assertSame(ab, layer.mapEdgeToOuter(innerAb));
  }

  @Test
  public void bothLayersMapNodesAndEdgesBothWays() {
    Node group = (Node) hierarchy.createGroupNode(graph);
    Node a = graph.createNode();
    Node b = graph.createNode();
    Edge ab = graph.createEdge(a, b);
    NodeList members = new NodeList();
    members.add(a);
    members.add(b);
    hierarchy.applyGroup(members, group);
    // Closing a group node yields a GraphDelegatingLayer.
    model.close(group);
    Layer layer = model.getLayer(group);
    assertTrue(layer instanceof GraphDelegatingLayer);
    assertMaps(layer, group, a, b, ab);

    Node folder = (Node) hierarchy.createInnerNode(graph);
    Graph inner = hierarchy.getInnerGraph(folder);
    Node c = inner.createNode();
    Node d = inner.createNode();
    Edge cd = inner.createEdge(c, d);
    model.open(folder);
    layer = model.getLayer(folder);
    // Opening a folder node yields the alternate layer kind, a GraphDelegatingLayerAlt.
    assertTrue(layer instanceof GraphDelegatingLayerAlt);
    // After opening, c has an outer counterpart in the top graph whose parent is the folder, and
    // the folder now counts as a group node.
    Node outerC = (Node) layer.mapNodeToOuter(c);
    assertTrue(graph.contains(outerC));
    assertSame(folder, hierarchy.getParent(outerC));
    assertTrue(hierarchy.isGroupNode(folder));
    model.close(folder);
    // After the folder is closed again, the same layer is checked with the outer images of c, d
    // and cd taken while it was open.
    assertMaps(layer, folder, outerC, (Node) layer.mapNodeToOuter(d), (Edge) layer.mapEdgeToOuter(cd));
  }
}
