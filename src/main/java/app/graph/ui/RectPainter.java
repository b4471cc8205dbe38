/*
 * Paintable for one rectangle. Drawing and repaint bounds are both delegated to the owning
 * RectangleSelector, so the selector alone decides the look and covered area.
 */
package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

class RectPainter implements Paintable {
   private final Rectangle2D rect;
   private final RectangleSelector owner;

   RectPainter(RectangleSelector owner, Rectangle2D rect) {
      this.owner = owner;
      this.rect = rect;
   }

   public void paint(Graphics2D graphics) {
      this.owner.paintRectangle(graphics, this.rect);
   }

   public Rectangle getBounds() {
      return this.owner.getPaintBounds(this.rect);
   }
}
