/*
 * Drag tool for a label node. dragTo first lets the base Tool handle the move, then applies to the
 * owner a command built from the drag point. pointAt resolves the same command without applying
 * it.
 */
package app.graph.ui;

import app.geom.Coordinates;

final class CoordinateTool extends Tool {
   private final LabelNode owner;

   CoordinateTool(LabelNode owner, Mode mode, Coordinates start, byte type) {
      super(mode, start, type);
      this.owner = owner;
   }

   Coordinates pointAt(double x, double y) {
      return this.owner.getContext().getMapper().resolve(this.owner, this.createDragCommand(x, y));
   }

   boolean hasOwner() {
      return this.owner != null;
   }

   public void dragTo(double x, double y) {
      super.dragTo(x, y);
      if(this.hasOwner()) {
         this.owner.apply(this.createDragCommand(x, y));
      }

   }

   /**
    * x(x) and y(y) are inherited from Tool. The node context's mapper maps from the node's current
    * position to that adjusted point.
    */
   private Command createDragCommand(double x, double y) {
      LabelNode node = this.owner;
      return node.getContext().getMapper().map(node.getPosition(), new Coordinates(this.x(x), this.y(y)));
   }
}
