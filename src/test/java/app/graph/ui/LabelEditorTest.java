package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.junit.Test;

public class LabelEditorTest {
  @Test
  public void theAreaGrowsPastTheCaretAndCommitWritesTheLabel() throws Exception {
    JPanel host = new JPanel(null);
    LabelWithIcon label = new LabelWithIcon();
    label.setText("ab");
    LabelEditor editor = new LabelEditor(host);
    editor.edit(label, 10, 20);
    JTextArea area = (JTextArea) host.getComponent(0);
    assertEquals("ab", area.getText());
    area.insert("cdefgh", 2);
    area.setCaretPosition(8);
    Rectangle caret = area.modelToView(area.getCaretPosition());
    assertTrue(area.getWidth() >= caret.x + 3);
    editor.commit();
    assertEquals("abcdefgh", label.getText());
    assertEquals(0, host.getComponentCount());
  }
}
