/*
 * A Rectangle that paints itself with its group's painter, passing its own position, size and
 * opacity plus that painter's style.
 */
package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;

class PaintableRectangle extends Rectangle implements Paintable {
  int slot;
  
  public double opacity;
  
  private final RectangleGroup group;
  
  PaintableRectangle(RectangleGroup group) { this.group = group; }
  
  public void paint(Graphics2D ctx) { RectangleGroup.getPainter(this.group).paintRectangle(ctx, this.x, this.y, this.width, this.height, this.opacity, RectangleGroup.getPainter(this.group).style); }
}
