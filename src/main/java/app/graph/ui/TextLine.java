package app.graph.ui;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

/**
 * One line of label text with its advance width, ascent and descent in a font.
 */
final class TextLine {
  final String text;
  final double width;
  final double ascent;
  final double descent;

  TextLine(String text, Font font, FontRenderContext frc) {
    this.text = text;
    // Width is the advance from the string bounds; ascent and descent come from the line metrics.
    width = font.getStringBounds(text, frc).getWidth();
    LineMetrics metrics = font.getLineMetrics(text, frc);
    ascent = metrics.getAscent();
    descent = metrics.getDescent();
  }
}
