package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * Paints a back layer and a front layer, each a Paintable; a layer that is not set paints nothing.
 */
public abstract class LayerPainter {
  /**
   * Empty defaults, so a layer that is never set paints nothing.
   */
  Paintable back = new EmptyPaintable();
  Paintable front = new EmptyPaintable();

  /**
   * Returns a Paintable that paints the front layer over the back layer, or the front layer alone
   * when there is no back layer.
   */
  public static Paintable create(Paintable back, Paintable front) {
    LayerPainter layers = back == null ? new SimplePainter() : new LayeredPainter();
    layers.back = back;
    layers.front = front;
    return new DefaultPaintable(layers);
  }

  void paintBackLayer(Graphics2D g) {
    back.paint(g);
  }

  void paintFrontLayer(Graphics2D g) {
    front.paint(g);
  }

  abstract void paint(Graphics2D g);

  /**
   * Paints moved by (x, y), scaled by scale and turned by angle radians; the transform of g is put
   * back afterwards.
   */
  void paint(Graphics2D g, double x, double y, double scale, double angle) {
    AffineTransform old = g.getTransform();
    // The calls act on drawing in reverse order: a point is turned, then scaled, then moved, so
    // (1, 0) at angle pi/2, scale 2 and (10, 0) lands on (10, 2).
    g.translate(x, y);
    g.scale(scale, scale);
    g.rotate(angle);
    paint(g);
    // Restored so that later painting on g does not inherit this transform.
    g.setTransform(old);
  }
}
