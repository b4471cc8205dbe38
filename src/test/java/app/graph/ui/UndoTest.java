/*
 * Checks that GraphUpdater records each change it makes, undoes the changes newest first and
 * redoes them in order. A PositionTracker maps named Position objects to nodes. moveNode moves a
 * from p at (10, 20) to q at (50, 60), setColor paints e red, toggle(e) takes e out of the graph,
 * and a custom Toggle writes + to switches on apply and - on revert. assertDone checks the whole
 * changed state, with once telling whether the custom toggle has been applied just once or
 * applied, reverted and applied again.
 */
package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import graph.base.Edge;
import graph.base.Node;

import java.awt.Color;

import org.junit.Test;

import app.reflect.ItemList;
import diagram.base.Position;
import diagram.base.Toggle;
import diagram.view.support.PositionTracker;

public class UndoTest {
  private final Graph graph = new Graph();
  private final Node a = graph.createNode();
  private final Edge e = graph.createEdge(a, graph.createNode());
  private final PositionTracker tracker = new PositionTracker(graph);
  private final Position p = new Position("p", 10, 20);
  private final Position q = new Position("q", 50, 60);
  /**
   * Log of the custom toggle: + for each apply and - for each revert.
   */
  private final StringBuilder switches = new StringBuilder();

  @Test
  public void undoesAllInReverseOrderAndRedoes() {
    tracker.setNode(p, a);
    GraphUpdater updater = new GraphUpdater(graph);
    updater.moveNode(tracker, p, q);
    updater.setColor(e, Color.red);
    updater.toggle(e);
    updater.toggle(new Toggle() {
      public void apply() {
        switches.append('+');
      }

      public void revert() {
        switches.append('-');
      }
    });
    assertDone(true);

    // The newest edit, the custom toggle, is reverted first.
    updater.undo();
    assertEquals("+-", switches.toString());
    updater.undo();
    assertTrue(graph.contains(e));
    updater.undo();
    assertEquals(Color.black, graph.getEdgeRealizer(e).getColor());
    updater.undo();
    assertSame(a, tracker.getNode("p"));
    assertNull(tracker.getNode("q"));
    assertEquals(10, graph.getX(a), 0);
    assertEquals(20, graph.getY(a), 0);
    // A fifth undo, after all four edits have been undone; the four redos that follow must restore
    // every change.
    updater.undo();

    for (int i = 0; i < 4; i++) {
      updater.redo();
    }
    assertDone(false);
    assertEquals("+-+", switches.toString());
  }

  private void assertDone(boolean once) {
    assertSame(a, tracker.getNode("q"));
    assertNull(tracker.getNode("p"));
    assertEquals(50, graph.getX(a), 0);
    assertEquals(60, graph.getY(a), 0);
    assertEquals(Color.red, graph.getEdgeRealizer(e).getColor());
    assertFalse(graph.contains(e));
    assertEquals(once ? "+" : "+-+", switches.toString());
  }

  @Test
  public void emptyCompositeUndoesNothing() {
    // A composite over an empty ItemList undoes and redoes nothing, and redo on a fresh updater
    // with no history leaves e in the graph.
    CompositeEdit edit = new CompositeEdit(new ItemList());
    edit.undo();
    edit.redo();
    new GraphUpdater(graph).redo();
    assertTrue(graph.contains(e));
  }
}
