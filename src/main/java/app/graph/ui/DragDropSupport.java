package app.graph.ui;

import graph.base.Node;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;

/**
 * Drag and drop of nodes between graph views: the drag source and drop target of one view. A node
 * dragged out of the view travels as a TransferSource; one dropped on another view's support
 * arrives through its DropHandler, and a copy of the node is added there, centred at the drop
 * point. Other flavours, and drops on the view the drag started in, are refused.
 */
public class DragDropSupport implements DragGestureListener, DropTargetListener {
  private final GraphView view;
  /**
   * This field must come before dropHandler, whose initializer takes it; swapping them would pass
   * null.
   */
  private final DragEndHandler dragEndHandler = new DragEndHandler(this);
  private final DragDropHandler dropHandler = new DropHandler(this, dragEndHandler);
  /** What a drag started in this view carries, until the drag ends. */
  private TransferSource dragSource;

  public DragDropSupport(GraphView view) {
    this.view = view;
    // Drags start from the canvas, and only as copies.
    DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(view.getCanvas(),
        DnDConstants.ACTION_COPY, this);
    new DropTarget(view.getCanvas(), DnDConstants.ACTION_COPY, this, true);
  }

  public void dragGestureRecognized(DragGestureEvent e) {
    Point p = e.getDragOrigin();
    // The press point is turned into world coordinates for the hit test. A press on no node starts
    // no drag.
    Node node = new HitInfo(view, view.toWorldX(p.x), view.toWorldY(p.y)).getHitNode();
    if (node != null) {
      // Set before startDrag, so this view's checkDrag and drop already treat the drag as its own.
      dragSource = new TransferSource(view.getGraph(), node);
      e.startDrag(null, new SingleFlavorTransferable(dragSource), dragEndHandler);
    }
  }

  public void dragEnter(DropTargetDragEvent e) {
    checkDrag(e);
  }

  public void dragOver(DropTargetDragEvent e) {
    checkDrag(e);
  }

  public void dropActionChanged(DropTargetDragEvent e) {
    checkDrag(e);
  }

  public void dragExit(DropTargetEvent e) {
  }

  /**
   * A drag from elsewhere goes on where the handler can drop it. Over the view it started in, the
   * handler tells what the drag carries and whether it drags that here; DropHandler never does.
   */
  private void checkDrag(DropTargetDragEvent e) {
    if (dragSource == null ? dropHandler.canDrop(e)
        : dropHandler.dragData(e) == dragSource && dropHandler.canDrag(e)) {
      e.acceptDrag(DnDConstants.ACTION_COPY);
    } else {
      e.rejectDrag();
    }
  }

  public void drop(DropTargetDropEvent e) {
    // A drop while a drag from this view is in progress is refused, so a node is never copied onto
    // its own view.
    if (dragSource != null || !dropHandler.acceptDrop(e)) {
      e.rejectDrop();
      return;
    }
    // The drop is accepted before its data is read.
    e.acceptDrop(DnDConstants.ACTION_COPY);
    TransferSource source = (TransferSource) dropHandler.dropData(e);
    if (source != null) {
      NodeRealizer realizer = source.graph.getRealizer(source.node);
      // The copy is made from the realizer itself, so it takes that realizer's state.
      NodeRealizer copy = realizer.createCopy(realizer);
      Point p = e.getLocation();
      // The copy is centred on the drop point. A 30 by 20 copy dropped at world (100, 50) gets its
      // corner at (85, 40).
      copy.setLocation(view.toWorldX(p.x) - copy.getWidth() / 2, view.toWorldY(p.y) - copy.getHeight() / 2);
      view.getGraph().createNode(copy);
      view.getGraph().updateViews();
    }
    // Success is reported only when a node was added.
    e.dropComplete(source != null);
  }

  /**
   * Returns the dragged object a transferable carries, or null when it has none of this flavour.
   */
  Object extractData(Transferable transferable) {
    if (transferable == null) {
      return null;
    }
    // Both a missing flavour and a failed read give null, which drop treats as nothing to add.
    try {
      return transferable.getTransferData(getFlavor());
    } catch (UnsupportedFlavorException ex) {
      return null;
    } catch (IOException ex) {
      return null;
    }
  }

  static DataFlavor getFlavor() {
    return TransferFlavors.getDataFlavor();
  }

  static boolean canAccept(DropTargetDragEvent e, DataFlavor flavor) {
    return e.isDataFlavorSupported(flavor);
  }

  static boolean canAcceptDrop(DropTargetDropEvent e, DataFlavor flavor) {
    return e.isDataFlavorSupported(flavor);
  }

  static void setDragSource(DragDropSupport support, TransferSource source) {
    support.dragSource = source;
  }
}
