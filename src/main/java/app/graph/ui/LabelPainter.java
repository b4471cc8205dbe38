package app.graph.ui;

import java.awt.Graphics2D;

/**
 * Paints a port of a node.
 */
public interface LabelPainter {
  /**
   * LabelNode.isPaintable tells whether anything painted here can show within g's clip.
   */
  void paint(LabelNode node, Graphics2D g);
}
