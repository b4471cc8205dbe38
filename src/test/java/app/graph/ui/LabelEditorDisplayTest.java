/*
 * Opens a label editor inside a visible frame, types three keys with a Robot, and checks that the
 * text area shows them with room past the caret. It then checks that committing writes the text to
 * the label and takes the area off the host. The test is skipped when DISPLAY is unset, since the
 * Robot needs a real screen.
 */
package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.awt.Robot;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Types with the keyboard into a window, so it needs a display (run it under xvfb-run).
 */
public class LabelEditorDisplayTest {
  /**
   * modelToView gives the caret's rectangle. The area must reach at least three pixels beyond its
   * x, so the next typed character still shows.
   */
  private static void assertRoomPastTheCaret(JTextArea area) throws Exception {
    assertTrue(area.getWidth() >= area.modelToView(area.getCaretPosition()).x + 3);
  }

  @Test
  public void anEmptyLabelIsTypedIntoRightAfterEditAndCommitWritesIt() throws Exception {
    assumeTrue("needs a display", System.getenv("DISPLAY") != null);
    final JPanel host = new JPanel(null);
    final JFrame frame = new JFrame();
    final LabelWithIcon label = new LabelWithIcon();
    final LabelEditor editor = new LabelEditor(host);
    SwingUtilities.invokeAndWait(() -> {
      frame.add(host);
      frame.setSize(300, 200);
      frame.setVisible(true);
    });
    Robot robot = new Robot();
    // waitForIdle drains the event queue and the delay gives the frame time to appear before the
    // editor opens and keys are sent.
    robot.waitForIdle();
    robot.delay(300);
    try {
      SwingUtilities.invokeAndWait(() -> editor.edit(label, 10, 20));
      // The editor is expected to have put its text area into the host as its first child.
      JTextArea area = (JTextArea) host.getComponent(0);
      assertRoomPastTheCaret(area);
      for (int key : new int[] {KeyEvent.VK_A, KeyEvent.VK_B, KeyEvent.VK_C}) {
        robot.keyPress(key);
        robot.keyRelease(key);
      }
      robot.waitForIdle();
      robot.delay(300);
      // Reading the text after waitForIdle and the delay lets the three key presses reach the area
      // first.
      assertEquals("abc", area.getText());
      assertRoomPastTheCaret(area);
      SwingUtilities.invokeAndWait(() -> editor.commit());
      assertEquals("abc", label.getText());
      // Commit must also remove the text area from the host, leaving it empty.
      assertEquals(0, host.getComponentCount());
    } finally {
      SwingUtilities.invokeAndWait(() -> frame.dispose());
    }
  }
}
