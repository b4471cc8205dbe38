/*
 * Uses a Robot to drag with the real mouse in a window holding two graph views and a plain label.
 * A node dragged from one view must arrive as a copy in the other, at the drop point and with its
 * label text, while the source keeps its node. A plain string dragged from the label must be
 * refused with no drop action. Two further tests call the drag support and the transferable
 * directly: over the view the drag started in, the support reads the data and then rejects the
 * drag, and a cloned flavour still yields the dragged object.
 */
package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assume.assumeTrue;

import graph.base.Node;

import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Robot;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drags with the mouse between two views in a window, so it needs a display (run it under
 * xvfb-run).
 */
public class DragDropDisplayTest {
  private JFrame frame;
  private GraphView from;
  private DragDropSupport fromSupport;
  private GraphView to;
  private JLabel text;
  /**
   * Set by the label's drag source when its drag ends, to whether the drop succeeded and which
   * action was used. null and -1 show that the drag never ended.
   */
  private Boolean textDropped;
  private int textDropAction = -1;
  private Robot robot;

  @Before
  public void show() throws Exception {
    // Without a display every test is skipped instead of failing, since the Robot and a visible
    // frame need one.
    assumeTrue("needs a display", System.getenv("DISPLAY") != null);
    final Graph source = new Graph();
    Node v = source.createNode();
    source.setLocation(v, 40, 40);
    source.getRealizer(v).setLabelText("dragged");
    // Views, drag support and the frame are built and shown on the event thread.
    SwingUtilities.invokeAndWait(() -> {
      from = new GraphView(source);
      to = new GraphView(new Graph());
      fromSupport = new DragDropSupport(from);
      new DragDropSupport(to);
      text = new JLabel("some text");
      // The label gets its own copy-only gesture recogniser that starts a drag of a plain string,
      // which lets a drop of a non-graph flavour onto a view be tested.
      DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(text, DnDConstants.ACTION_COPY,
          new DragGestureListener() {
            public void dragGestureRecognized(DragGestureEvent e) {
              e.startDrag(null, new StringSelection("some text"), new DragSourceAdapter() {
                public void dragDropEnd(DragSourceDropEvent end) {
                  textDropped = end.getDropSuccess();
                  textDropAction = end.getDropAction();
                }
              });
            }
          });
      frame = new JFrame();
      // Three equal columns in a 900 by 300 window make each component about 300 wide, so the drag
      // points used below fall inside the intended component.
      frame.setLayout(new GridLayout(1, 3));
      frame.add(from);
      frame.add(to);
      frame.add(text);
      frame.setSize(900, 300);
      frame.setVisible(true);
    });
    // Waiting for the event queue to drain, then a further half second, gives the window time to
    // appear on screen before the robot works in screen coordinates.
    robot = new Robot();
    robot.setAutoDelay(20);
    robot.waitForIdle();
    robot.delay(500);
  }

  @After
  public void close() throws Exception {
    if (frame != null) {
      SwingUtilities.invokeAndWait(() -> frame.dispose());
    }
  }

  /**
   * Moves in 30 even steps, with step i at start + (end - start) * i / 30 in integer arithmetic.
   * For example, going from x 100 to 400, step 1 lands at 110. The many small moves let a drag
   * gesture be recognised and drag-over events fire, and the pauses around the release give the
   * drop and its follow-up work time to finish.
   */
  private void drag(Point start, Point end) {
    robot.mouseMove(start.x, start.y);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    for (int i = 1; i <= 30; i++) {
      robot.mouseMove(start.x + (end.x - start.x) * i / 30, start.y + (end.y - start.y) * i / 30);
    }
    robot.delay(300);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    robot.waitForIdle();
    robot.delay(500);
    robot.waitForIdle();
  }

  /**
   * Converts a point inside a component to screen coordinates, which is what Robot moves in.
   */
  private static Point at(java.awt.Component c, int x, int y) {
    Point p = c.getLocationOnScreen();
    return new Point(p.x + x, p.y + y);
  }

  @Test
  public void aNodeDraggedToAnotherViewArrivesThere() throws Exception {
    // Pressing at 55,55 in the source canvas aims at the node placed at 40,40.
    drag(at(from.getCanvas(), 55, 55), at(to.getCanvas(), 100, 80));
    Graph graph = to.getGraph();
    assertEquals(1, graph.nodeCount());
    NodeRealizer copy = graph.getRealizer(graph.firstNode());
    assertEquals("dragged", copy.getLabel(0).getText());
    // The copy's centre may lie up to 2 units from the drop point on each axis.
    assertEquals(100, copy.getCenterX(), 2);
    assertEquals(80, copy.getCenterY(), 2);
    // The source still has its node, so the drop copied it rather than moved it.
    assertEquals(1, from.getGraph().nodeCount());
  }

  @Test
  public void anotherFlavourIsRefused() throws Exception {
    drag(at(text, 20, text.getHeight() / 2), at(to.getCanvas(), 100, 80));
    assertEquals(0, to.getGraph().nodeCount());
    assertEquals(Boolean.FALSE, textDropped);
    assertEquals(DnDConstants.ACTION_NONE, textDropAction);
  }

  @Test
  public void overTheViewItStartedInTheDragAsksItsHandlerWhatAndWhetherToDrag() {
    final TransferSource dragged = new TransferSource(from.getGraph(), from.getGraph().firstNode());
    DragDropSupport.setDragSource(fromSupport, dragged);
    final List<String> calls = new ArrayList<String>();
    // The anonymous event records what happens instead of really accepting or rejecting. The order
    // "data", "rejected" shows the support reads the transferable before it decides.
    fromSupport.dragOver(new DropTargetDragEvent(from.getCanvas().getDropTarget().getDropTargetContext(),
        new Point(), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
      public Transferable getTransferable() {
        calls.add("data");
        return new SingleFlavorTransferable(dragged);
      }

      public void acceptDrag(int action) {
        calls.add("accepted");
      }

      public void rejectDrag() {
        calls.add("rejected");
      }
    });
    assertEquals(Arrays.asList("data", "rejected"), calls);
  }

  @Test
  public void anEqualFlavourGetsTheDraggedObject() throws Exception {
    TransferSource dragged = new TransferSource(from.getGraph(), from.getGraph().firstNode());
    // A clone is equal to the flavour but is a different object, so this checks that the
    // transferable matches flavours by equality, not identity.
    DataFlavor equal = (DataFlavor) TransferFlavors.getDataFlavor().clone();
    assertSame(dragged, new SingleFlavorTransferable(dragged).getTransferData(equal));
  }
}
