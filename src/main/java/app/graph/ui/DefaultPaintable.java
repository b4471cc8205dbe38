/*
 * Adapts a LayerPainter to Paintable, always painting with the fixed arguments 0, 0, 1, 0 and
 * reporting constant 100-by-100 bounds at the origin.
 */
package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;

final class DefaultPaintable implements Paintable {
  private final LayerPainter painter;
  
  DefaultPaintable(LayerPainter painter) { this.painter = painter; }
  
  public void paint(Graphics2D ctx) { this.painter.paint(ctx, 0.0D, 0.0D, 1.0D, 0.0D); }
  
  public Rectangle getBounds() { return new Rectangle(0, 0, 100, 100); }
}
