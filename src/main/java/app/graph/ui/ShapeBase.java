package app.graph.ui;

import java.awt.Graphics2D;

/**
 * A LayerPainter of a content over a background, its front and back layers: LayeredPainter paints
 * both, SimplePainter the content alone.
 */
public abstract class ShapeBase extends LayerPainter {
  void paintBackground(Graphics2D g) {
    paintBackLayer(g);
  }

  void paintContent(Graphics2D g) {
    paintFrontLayer(g);
  }

  abstract void paintShape(Graphics2D g);

  /**
   * Painting draws the shape alone; background and content go through the layer methods.
   */
  void paint(Graphics2D g) {
    paintShape(g);
  }
}
