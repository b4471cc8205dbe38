/*
 * Drag-source listener that clears the owner's recorded drag source when a drag ends, whether or
 * not the drop succeeded.
 */
package app.graph.ui;

import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;

class DragEndHandler extends DragSourceAdapter {
   private final DragDropSupport owner;

   DragEndHandler(DragDropSupport owner) {
      this.owner = owner;
   }

   public void dragDropEnd(DragSourceDropEvent event) {
      DragDropSupport.setDragSource(this.owner, null);
   }
}
