package app.graph.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

/**
 * A <code>JTextArea</code> whose preferred width leaves room for the caret.
 */
class CaretAwareTextArea extends JTextArea {

  // --------------------- Constructor

  CaretAwareTextArea(LabelEditor editor, String defaultText) {
    super(defaultText);
    this.editor = editor;
  }

  // --------------------- JTextArea overrides

  public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();
    if (isEditable()) {
      try {
        // modelToView throws BadLocationException for an invalid position; the size is then left
        // unchanged.
        Rectangle r = modelToView(getCaretPosition());
        // ensure that there is always some gap between the text and the
        // right border.
        if (r != null && d != null) {
          // Width grows only when the caret lies within 3 pixels of the edge; for example a caret
          // at x=98, width 2, in a 100-wide area gives 103.
          if (r.x + 3 > d.width) {
            d.width = r.x + Math.max(0, r.width) + 3;
          }
        }
      } catch (BadLocationException ex) {
        // ignore
      }
    }
    return d;
  }

  protected void paintComponent(Graphics g) {
    // Painting is skipped while the font has zero height.
    if (g.getFontMetrics().getHeight() > 0) {
      super.paintComponent(g);
    }
  }

  // --------------------- Attributes

  private final LabelEditor editor;

}
