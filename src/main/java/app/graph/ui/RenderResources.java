package app.graph.ui;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import javax.swing.CellRendererPane;
import javax.swing.JEditorPane;
import javax.swing.JLabel;

/**
 * Scratch objects and components that the label painters share. Each use overwrites them, so a
 * value must be read before the next painter call.
 */
final class RenderResources {
  /**
   * One instance shared by all label painters; nothing here copies or locks, so every caller works
   * on the same objects.
   */
  private static final RenderResources INSTANCE = new RenderResources();

  /**
   * Holds one x, y pair.
   */
  final double[] buffer = new double[2];
  final Rectangle2D.Double scratchRect = new Rectangle2D.Double();
  final Line2D.Double line = new Line2D.Double();
  /** renders and measures HTML label text */
  final JLabel htmlLabel = new JLabel();
  /** finds the links of HTML label text */
  final JLabel label = new JLabel();
  /**
   * Starts empty with the HTML content type; users replace its text.
   */
  final JEditorPane editorPane = new JEditorPane("text/html", "");
  final CellRendererPane rendererPane = new CellRendererPane();

  private RenderResources() {
  }

  static RenderResources getInstance() {
    return INSTANCE;
  }
}
