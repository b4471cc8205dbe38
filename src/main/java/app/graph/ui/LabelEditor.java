package app.graph.ui;

import javax.swing.JComponent;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * The inline editor of a label's text: a text area on a host component that takes the focus, sized
 * to its text as the caret moves. Committing writes the text to the label and removes the area.
 */
public class LabelEditor implements CaretListener {
  private final JComponent host;
  private LabelModel label;
  private CaretAwareTextArea area;

  public LabelEditor(JComponent host) {
    this.host = host;
  }

  public void edit(LabelModel label, int x, int y) {
    this.label = label;
    // The area gets this editor as its owner and the label's current text.
    area = new CaretAwareTextArea(this, label.getText());
    area.setLocation(x, y);
    area.addCaretListener(this);
    // The area is added to the host before it is sized and focused.
    host.add(area);
    // The room past the caret is measured on laid-out text, so the area is sized again once it
    // has a size.
    area.setSize(area.getPreferredSize());
    area.setSize(area.getPreferredSize());
    area.requestFocusInWindow();
    host.repaint();
  }

  public void caretUpdate(CaretEvent e) {
    // Resizes on every caret move, so the area grows with the text.
    area.setSize(area.getPreferredSize());
  }

  public void commit() {
    // Needs an edit first; afterwards area is null until the next edit.
    label.setText(area.getText());
    host.remove(area);
    host.repaint();
    area = null;
  }
}
