/*
 * Drop handler that never starts drags of its own. It accepts drags and drops only when they offer
 * the owner's data flavor. It turns the dropped transferable into data by asking the owner to
 * extract it.
 */
package app.graph.ui;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

final class DropHandler extends AbstractDropHandler {
   private final DragDropSupport owner;

   private DropHandler(DragDropSupport owner) {
      this.owner = owner;
   }

   /**
    * Always false, so this handler never begins a drag.
    */
   public boolean canDrag(DropTargetDragEvent event) {
      return false;
   }

   public boolean canDrop(DropTargetDragEvent event) {
      return DragDropSupport.canAccept(event, DragDropSupport.getFlavor());
   }

   public boolean acceptDrop(DropTargetDropEvent event) {
      return DragDropSupport.canAcceptDrop(event, DragDropSupport.getFlavor());
   }

   protected Object convert(Transferable transferable) {
      return this.owner.extractData(transferable);
   }

   DropHandler(DragDropSupport owner, DragEndHandler unused) {
      this(owner);
   }
}
