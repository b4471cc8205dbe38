/*
 * Tells DragDropSupport whether a drag or drop may go on and which dragged object the event
 * carries.
 */
package app.graph.ui;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

public interface DragDropHandler {
  boolean canDrag(DropTargetDragEvent dragEvent);
  
  boolean canDrop(DropTargetDragEvent dragEvent);
  
  boolean acceptDrop(DropTargetDropEvent dropEvent);
  
  Object dragData(DropTargetDragEvent dragEvent);
  
  Object dropData(DropTargetDropEvent dropEvent);
}
