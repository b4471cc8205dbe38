package app.graph.ui;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * Strokes shared by the painters.
 */
final class PaintStrokes {
  /** the thin line of text underlines */
  static final Stroke DEFAULT = new BasicStroke(1);

  /**
   * Holds only constants and is never instantiated.
   */
  private PaintStrokes() {
  }
}
