package app.graph.ui;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

/**
 * canDrag and canDrop both receive the drag event; only acceptDrop and dropData see the drop
 * event.
 */
public interface DropHandler2 {
  boolean canDrag(DropTargetDragEvent paramDropTargetDragEvent);
  
  boolean canDrop(DropTargetDragEvent paramDropTargetDragEvent);
  
  boolean acceptDrop(DropTargetDropEvent paramDropTargetDropEvent);
  
  Object dragData(DropTargetDragEvent paramDropTargetDragEvent);
  
  Object dropData(DropTargetDropEvent paramDropTargetDropEvent);
}
