/*
 * Turns the data carried by drag-over and drop events into objects through the subclass's convert.
 * Drop events hand over their Transferable directly. Drag events get theirs by calling a
 * getTransferable method found reflectively, and convert receives null when that method is absent
 * or the call fails.
 */
package app.graph.ui;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.lang.reflect.Method;

abstract class AbstractDropHandler implements DragDropHandler {
  /**
   * Resolved once at class load and shared by all handlers.
   */
  static final Method getTransferableMethod = lookupGetTransferable();
  
  public Object dragData(DropTargetDragEvent e) { return convert(fetchTransferable(e)); }
  
  public Object dropData(DropTargetDropEvent e) { return convert(e.getTransferable()); }
  
  protected abstract Object convert(Transferable transferable);
  
  Transferable fetchTransferable(DropTargetDragEvent e) {
    if (getTransferableMethod != null) {
      try {
        return (Transferable)getTransferableMethod.invoke(e);
      } catch (Throwable throwable) {
        return null;
      } 
    } 
    return null;
  }
  
  // Looked up reflectively; yields null where the drag event has no such method.
  private static Method lookupGetTransferable() {
    try {
      Class dragClass = Class.forName("java.awt.dnd.DropTargetDragEvent");
      return dragClass.getMethod("getTransferable", new Class[0]);
    } catch (Throwable throwable) {
      return null;
    } 
  }
}
