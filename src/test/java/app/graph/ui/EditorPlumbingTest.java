/*
 * Covers several small pieces of the editor. A canvas wrapper replays the last mouse move or drag
 * when a watched modifier changes, and drops its key listener on the release key once no button is
 * held. A focus tracker records the focus owner, and view modes activate the view they are
 * installed on. A port can be dragged along one axis, and graph actions connect the selected nodes
 * and select everything. A step controller applies a node state to one node per step, and a host
 * refreshes its view before repainting it on the event thread.
 */
package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

import org.junit.Test;

import app.geom.Coordinates;
import app.graph.ui.hierarchy.GroupNodeRealizer;

public class EditorPlumbingTest {
  /**
   * Builds a one-click left-button event at (x, x); the same number serves as both coordinates, so
   * the x checks below cover both.
   */
  private static MouseEvent mouse(JPanel view, int id, long when, int modifiers, int x) {
    return new MouseEvent(view, id, when, modifiers, x, x, 1, false, MouseEvent.BUTTON1);
  }

  /** Hands a key event to the view's key listeners, as the focus manager does for the focus owner. */
  private static void key(JPanel view, int id, int modifiers, int code) {
    // Only KEY_PRESSED goes to keyPressed; every other id is handed to keyReleased.
    KeyEvent e = new KeyEvent(view, id, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED);
    for (KeyListener l : view.getKeyListeners()) {
      if (id == KeyEvent.KEY_PRESSED) {
        l.keyPressed(e);
      } else {
        l.keyReleased(e);
      }
    }
  }

  @Test
  public void modifierKeysReplayTheLastMoveOrDragAndTheReleaseKeyEndsKeyTracking() {
    JPanel view = new JPanel();
    final List<MouseEvent> seen = new ArrayList<MouseEvent>();
    // The canvas watches the shift mask and treats space as the key that ends key tracking; the
    // adapter records every move and drag it is handed.
    new EditorCanvas(view, new MouseInputAdapter() {
      public void mouseMoved(MouseEvent e) { seen.add(e); }
      public void mouseDragged(MouseEvent e) { seen.add(e); }
    }, InputEvent.SHIFT_MASK, KeyEvent.VK_SPACE);
    // The press, drag, release and move give the canvas a last mouse event, and seen is then
    // cleared so only replays are counted.
    view.dispatchEvent(mouse(view, MouseEvent.MOUSE_PRESSED, 5, InputEvent.BUTTON1_DOWN_MASK, 1));
    view.dispatchEvent(mouse(view, MouseEvent.MOUSE_DRAGGED, 10, InputEvent.BUTTON1_DOWN_MASK, 2));
    view.dispatchEvent(mouse(view, MouseEvent.MOUSE_RELEASED, 11, 0, 2));
    view.dispatchEvent(mouse(view, MouseEvent.MOUSE_MOVED, 20, 0, 3));
    seen.clear();

    // Pressing shift replays the last move, which was at time 20 and x 3, once: its time is
    // advanced by one to 21 and shift is added to its modifiers. A second press while shift is
    // already down replays nothing.
    key(view, KeyEvent.KEY_PRESSED, InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SHIFT);
    assertEquals(1, seen.size());
    assertEquals(MouseEvent.MOUSE_MOVED, seen.get(0).getID());
    assertEquals(21, seen.get(0).getWhen());
    assertEquals(3, seen.get(0).getX());
    assertTrue(seen.get(0).isShiftDown());
    key(view, KeyEvent.KEY_PRESSED, InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SHIFT);
    assertEquals(1, seen.size());

    // A drag with shift held is now the last event, so releasing shift replays it at time 41, this
    // time without shift.
    view.dispatchEvent(mouse(view, MouseEvent.MOUSE_PRESSED, 30, InputEvent.BUTTON1_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, 4));
    view.dispatchEvent(mouse(view, MouseEvent.MOUSE_DRAGGED, 40, InputEvent.BUTTON1_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, 5));
    seen.clear();
    key(view, KeyEvent.KEY_RELEASED, 0, KeyEvent.VK_SHIFT);
    assertEquals(1, seen.size());
    assertEquals(MouseEvent.MOUSE_DRAGGED, seen.get(0).getID());
    assertEquals(41, seen.get(0).getWhen());
    assertFalse(seen.get(0).isShiftDown());

    // While a button is down the release key is suppressed.
    key(view, KeyEvent.KEY_RELEASED, 0, KeyEvent.VK_SPACE);
    // Space released while the button is down leaves the single key listener in place. After the
    // button comes up, the same key removes it, leaving none.
    assertEquals(1, view.getKeyListeners().length);
    view.dispatchEvent(mouse(view, MouseEvent.MOUSE_RELEASED, 50, 0, 5));
    key(view, KeyEvent.KEY_RELEASED, 0, KeyEvent.VK_SPACE);
    assertEquals(0, view.getKeyListeners().length);
  }

  /** A focus manager that moves the focus as the window system would. */
  static class Manager extends DefaultKeyboardFocusManager {
    /**
     * setGlobalPermanentFocusOwner is protected in KeyboardFocusManager, so this subclass opens it
     * to the test.
     */
    void focus(Component c) {
      setGlobalPermanentFocusOwner(c);
    }
  }

  @Test
  public void focusChangesAreRecorded() {
    // The global focus manager is replaced for this test and put back in finally, so other tests
    // keep the previous one.
    KeyboardFocusManager previous = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    Manager manager = new Manager();
    KeyboardFocusManager.setCurrentKeyboardFocusManager(manager);
    try {
      FocusTracker tracker = new FocusTracker();
      JButton button = new JButton();
      manager.focus(button);
      // The owner is read straight after the change, with no event queue pumped in between.
      assertSame(button, tracker.getFocusOwner());
    } finally {
      KeyboardFocusManager.setCurrentKeyboardFocusManager(previous);
    }
  }

  @Test
  public void aModesActivationActivatesTheViewItIsInstalledOn() {
    GraphView view = new GraphView(new Graph());
    ViewMode mode = new ViewMode();
    view.addViewMode(mode);
    // Adding the mode activates the view and removing it deactivates the view. Once removed,
    // activating the mode no longer reaches the view.
    assertTrue(view.isActive());
    view.removeViewMode(mode);
    assertFalse(view.isActive());
    mode.activate(true);
    assertFalse(view.isActive());
  }

  @Test
  public void aDraggedPortFollowsTheConstrainedPointUntilTheDragEnds() {
    Graph graph = new Graph();
    NodeRealizer realizer = graph.getRealizer(graph.createNode());
    LabelNode port = new LabelNode(realizer, 0, 0, 4, 4);
    realizer.addPort(port);
    // A drag started at 15,15 with byte 1 keeps y at 15: pointAt(60,70) gives 60,15. pointAt alone
    // does not move the port.
    CoordinateTool tool = (CoordinateTool) port.startDrag(new Mode(), 15, 15, (byte) 1);
    Coordinates at = tool.pointAt(60, 70);
    assertEquals(60, at.x, 0);
    assertEquals(15, at.y, 0);
    assertEquals(15, port.getPosition().x, 0);
    // dragTo moves the port's frame centre to the constrained point 40,15. After endDrag, further
    // calls to dragTo leave the port where it is.
    tool.dragTo(40, 50);
    assertEquals(40, port.getFrame().getCenterX(), 0);
    assertEquals(15, port.getFrame().getCenterY(), 0);
    tool.endDrag();
    tool.dragTo(70, 80);
    assertEquals(40, port.getPosition().x, 0);
    // With byte 0, the drag to 30,35 changes only y: x stays at 40 and y becomes 35.
    port.startDrag(new Mode(), 40, 15, (byte) 0).dragTo(30, 35);
    assertEquals(40, port.getPosition().x, 0);
    assertEquals(35, port.getPosition().y, 0);
  }

  @Test
  public void graphActionsDrawEdgesBetweenTheSelectedNodesAndSelectAll() {
    Graph graph = new Graph();
    graph.base.Node a = graph.createNode();
    graph.createNode();
    graph.base.Node c = graph.createNode();
    GraphView view = new GraphView(graph);
    JButton button = new JButton();
    view.add(button);
    // The actions are given no view here. A fresh button outside any view leaves the edge
    // unselected, while the button added to the view selects every node and the edge.
    GraphActions actions = new GraphActions(null);
    // c is selected before a, and the single new edge runs from c to a.
    graph.setSelected(c, true);
    graph.setSelected(a, true);
    actions.getDrawAction().actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, null));
    assertEquals(1, graph.edgeCount());
    graph.base.Edge edge = graph.edges().edge();
    assertSame(c, edge.source());
    assertSame(a, edge.target());
    actions.getSelectAction().actionPerformed(new ActionEvent(new JButton(), ActionEvent.ACTION_PERFORMED, null));
    assertFalse(graph.isSelected(edge));
    actions.getSelectAction().actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, null));
    for (graph.base.NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      assertTrue(graph.isSelected(nc.node()));
    }
    assertTrue(graph.isSelected(edge));
  }

  @Test
  public void stepsGiveEachNodeTheStateOneAtATime() {
    Graph graph = new Graph();
    graph.base.Node a = graph.createNode();
    graph.setLocation(a, 10, 20);
    graph.getRealizer(a).setLabelText("a");
    graph.base.Node b = graph.createNode();
    GroupNodeRealizer state = new GroupNodeRealizer();
    state.setClosed(true);
    // The first step returns false and marks only a as done. It replaces a's realizer with a
    // closed GroupNodeRealizer that keeps a's x of 10 and its label "a". The second step gives b
    // the same kind of realizer and returns true.
    StepController controller = new StepController(graph, state);
    assertFalse(controller.step());
    assertTrue(controller.done.get(a.index()));
    assertFalse(controller.done.get(b.index()));
    GroupNodeRealizer applied = (GroupNodeRealizer) graph.getRealizer(a);
    assertTrue(applied.isClosed());
    assertEquals(10, applied.getX(), 0);
    assertEquals("a", applied.getLabel(0).getText());
    assertFalse(graph.getRealizer(b) instanceof GroupNodeRealizer);
    assertTrue(controller.step());
    assertTrue(graph.getRealizer(b) instanceof GroupNodeRealizer);
  }

  @Test
  public void aHostRefreshesThenRepaintsItsViewOnTheEventThread() throws Exception {
    final List<String> calls = new ArrayList<String>();
    // The overrides record the order of the calls; repaint only records and does not paint.
    GraphView view = new GraphView(new Graph()) {
      public void updateView() {
        calls.add("update");
        super.updateView();
      }

      public void repaint(long tm, int x, int y, int width, int height) {
        calls.add("repaint");
      }
    };
    GraphHost host = new GraphHost(view);
    calls.clear();
    host.update();
    // Running an empty task and waiting for it lets work queued on the event thread before it run
    // first, so both calls are recorded before the check.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
      }
    });
    assertEquals(Arrays.asList("update", "repaint"), calls);
  }
}
