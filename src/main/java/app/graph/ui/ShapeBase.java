package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A Paintable of a content over a background, the front and back layers of its LayerPainter:
 * LayeredPainter paints both, SimplePainter the content alone.
 */
public abstract class ShapeBase extends LayerPainter implements Paintable {
  /**
   * Returns a painter of the content over the background, or of the content alone when there is no
   * background.
   */
  public static ShapeBase create(Paintable background, Paintable content) {
    ShapeBase painter;
    if (background == null) {
      painter = new SimplePainter();
    } else {
      painter = new LayeredPainter();
      painter.back = background;
    }
    painter.front = content;
    return painter;
  }

  void paintBackground(Graphics2D g) {
    paintBackLayer(g);
  }

  void paintContent(Graphics2D g) {
    paintFrontLayer(g);
  }

  abstract void paintShape(Graphics2D g);

  public void paint(Graphics2D g) {
    paintShape(g);
  }

  public Rectangle getBounds() {
    return back.getBounds().union(front.getBounds());
  }
}
