package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;

class PaintableRectangle extends Rectangle implements Paintable {
  int slot;
  
  public double opacity;
  
  private final RectangleGroup this$0;
  
  PaintableRectangle(RectangleGroup this$0) { this.this$0 = this$0; }
  
  /**
   * Painter and style are read from the owning group on every paint, so later changes to them take
   * effect.
   */
  public void paint(Graphics2D ctx) { RectangleGroup.getPainter(this.this$0).paintRectangle(ctx, this.x, this.y, this.width, this.height, this.opacity, RectangleGroup.getPainter(this.this$0).style); }
}
