/*
 * Checks that a view manager turns graph changes into view events posted to a sink, in the order
 * they happen. Creating, updating, re-realizing and removing nodes and edges, and placing and
 * dragging ports, each post an event carrying the element, its graph and the manager as source.
 * Only the root graph and the inner graphs the manager tracks post events. Replacing a realizer
 * also reaches a Graph2DListener as a single "realizer" property change.
 */
package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import graph.base.Edge;
import graph.base.Node;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.graph.ui.hierarchy.GraphAdapter;
import diagram.base.Position;
import diagram.view.support.PositionTracker;

public class GraphEventsTest {
  private final Graph graph = new Graph();
  /**
   * The sink appends here, and assertEvent consumes from the front.
   */
  private final List<ViewEvent> events = new ArrayList<ViewEvent>();
  private NodeRealizer created;
  private final ViewManager manager = new ViewManager(graph, new EventSink() {
    public void post(ViewEvent event) {
      events.add(event);
      // The realizer is read inside the sink, which checks that it exists by the time NodeCreate
      // is posted.
      if (event instanceof NodeCreate) {
        created = graph.getRealizer((Node) event.getElement());
      }
    }
  });

  private void assertEvent(Class<?> type, Object element) {
    // Removes the oldest event, so consecutive calls check events in posting order.
    ViewEvent event = events.remove(0);
    assertSame(type, event.getClass());
    assertSame(element, event.getElement());
    assertSame(graph, event.getGraph());
    assertSame(manager, event.getSource());
  }

  @Test
  public void changesOfTheGraphPostViewEvents() {
    Node a = graph.createNode();
    assertEvent(NodeCreate.class, a);
    assertSame(graph.getRealizer(a), created);
    Node b = graph.createNode();
    Edge e = graph.createEdge(a, b);
    // Drops the NodeCreate for b so that EdgeCreate comes next.
    events.subList(0, 1).clear();
    assertEvent(EdgeCreate.class, e);

    new PositionTracker(graph).setNode(new Position("p", 5, 5), a);
    assertEvent(ElementChange.class, a);
    new GraphUpdater(graph).setColor(e, Color.blue);
    assertEvent(EdgeUpdate.class, e);
    EdgeRealizer realizer = graph.getEdgeRealizer(e);
    // Applying the earlier realizer after a new one has been set posts an EdgeChange for the edge.
    graph.setRealizer(e, new EdgeRealizer());
    graph.apply(realizer);
    assertEvent(EdgeChange.class, e);

    LabelNode port = new LabelNode(graph.getRealizer(a), 0, 0, 4, 4);
    graph.getRealizer(a).addPort(port);
    assertEvent(ElementChange.class, port);
    port.startDrag(new Mode(), 0, 0, (byte) 1).dragTo(5, 5);
    assertEvent(PortChange.class, port);

    // Removing a posts the removal of its edge before the node's own removal.
    graph.removeNode(a);
    assertEvent(EdgeRemove.class, e);
    assertEvent(NodeRemove.class, a);
    // A raw graph event of this kind posts nothing.
    graph.fireGraphEvent(2, b);
    assertTrue(events.isEmpty());
  }

  @Test
  public void onlyTheRootAndTrackedGraphsPostEvents() {
    GraphAdapter hierarchy = new GraphAdapter(graph);
    Node folder = (Node) hierarchy.createInnerNode(graph);
    Node other = (Node) hierarchy.createInnerNode(graph);
    events.clear();
    // Clearing drops the events from creating the inner nodes. Only folder is tracked, so the node
    // created in other's inner graph posts nothing.
    manager.track(folder);
    Graph inner = hierarchy.getInnerGraph(folder);
    Node n = inner.createNode();
    hierarchy.getInnerGraph(other).createNode();
    assertEquals(1, events.size());
    assertSame(n, events.get(0).getElement());
    assertSame(inner, events.get(0).getGraph());
  }

  @Test
  public void aRealizerChangeReachesAGraph2DListener() {
    final List<GraphChangeEvent> changes = new ArrayList<GraphChangeEvent>();
    graph.addGraph2DListener(new Graph2DListener() {
      public void onGraph2DEvent(GraphChangeEvent event) {
        changes.add(event);
      }
    });
    Edge e = graph.createEdge(graph.createNode(), graph.createNode());
    EdgeRealizer old = graph.getEdgeRealizer(e);
    EdgeRealizer realizer = new EdgeRealizer();
    // Setting a new realizer and then the old one again records nothing here. The single change
    // comes from apply, with old as the old value and realizer as the new one.
    graph.setRealizer(e, realizer);
    graph.setRealizer(e, old);
    graph.apply(realizer);
    assertEquals(1, changes.size());
    GraphChangeEvent change = changes.get(0);
    assertSame(graph, change.getGraph());
    assertSame(e, change.getUserObject());
    assertEquals("realizer", change.getPropertyName());
    assertSame(old, change.getOldValue());
    assertSame(realizer, change.getNewValue());
  }
}
