/*
 * Paints a vertical line through the tracker's anchor and a cross marker at the anchor. The line
 * spans from the anchor's height to the mouse's height, with 60 units extra at each end. getBounds
 * reports the area that painting covers.
 */
package app.graph.ui;

import app.geom.Coordinates;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

class CrosshairPainter implements Paintable {
   private final Coordinates mouseCoordinates;
   private final MouseTracker owner;

   CrosshairPainter(MouseTracker owner, Coordinates newMouseCoordinates) {
      this.owner = owner;
      this.mouseCoordinates = newMouseCoordinates;
   }

   public void paint(Graphics2D graphics) {
      double minY = Math.min(this.owner.getAnchor().y, this.mouseCoordinates.y);
      double maxY = Math.max(this.owner.getAnchor().y, this.mouseCoordinates.y);
      graphics.draw(new Line2D.Double(this.owner.getAnchor().x, minY - 60.0D, this.owner.getAnchor().x, maxY + 60.0D));
      Markers.drawCross(graphics, this.owner.getAnchor().x, this.owner.getAnchor().y);
   }

   public Rectangle getBounds() {
      double minY = Math.min(this.owner.getAnchor().y, this.mouseCoordinates.y);
      double maxY = Math.max(this.owner.getAnchor().y, this.mouseCoordinates.y);
      // The bounds reach 10 units either side of the anchor's x and 10 past each end of the line.
      // For example, anchor y 100 and mouse y 150 give top 100-60-10=30 and height 50+140=190, so
      // the bounds end at 220.
      return new Rectangle((int)(this.owner.getAnchor().x - 10.0D), (int)(minY - 60.0D - 10.0D), 20, (int)(maxY - minY + 140.0D));
   }
}
