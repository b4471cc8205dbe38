package app.graph.ui;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The editor's input on a view: it passes the view's mouse events on to the mode (a ViewMode, say) and keeps the
 * last press, move and drag. While key tracking is on, a KeyForwarder replays the last move or
 * drag when a modifier of the mask goes down or up, so the mode sees the change without mouse
 * motion. Releasing the release key, when no mouse button is down, ends key tracking.
 */
public class EditorCanvas extends MouseAdapter {
  final Component view;
  private final MouseAdapter mode;
  private final int modifierMask;
  private final int releaseKey;
  MouseEvent lastPressEvent;
  MouseEvent lastMoveEvent;
  MouseEvent lastDragEvent;
  private boolean modifierDown;
  private boolean buttonDown;
  /**
   * Starts on; onReleaseKey turns it off, and nothing in this class turns it back on.
   */
  private boolean keyTracking = true;
  private KeyForwarder keyForwarder;

  /**
   * @param modifierMask the InputEvent modifier masks to track; 0 tracks none
   * @param releaseKey a KeyEvent key code, or KeyEvent.VK_UNDEFINED for none
   */
  public EditorCanvas(Component view, MouseAdapter mode, int modifierMask, int releaseKey) {
    this.view = view;
    this.mode = mode;
    this.modifierMask = modifierMask;
    this.releaseKey = releaseKey;
    // Registers for both button and motion events, so all mouse input of the view reaches the mode
    // through this object.
    view.addMouseListener(this);
    view.addMouseMotionListener(this);
    keyForwarder = new KeyForwarder(this);
    // The forwarder listens on the same view, so it gets keys only while that view has keyboard
    // focus.
    view.addKeyListener(keyForwarder);
  }

  boolean isModifierTracking() {
    return modifierMask != 0;
  }

  int getModifierMask() {
    return modifierMask;
  }

  void onReleaseKey() {
    keyTracking = false;
  }

  public void mousePressed(MouseEvent e) {
    lastPressEvent = e;
    buttonDown = true;
    mode.mousePressed(e);
  }

  public void mouseReleased(MouseEvent e) {
    buttonDown = false;
    mode.mouseReleased(e);
  }

  public void mouseMoved(MouseEvent e) {
    lastMoveEvent = e;
    // Recomputed on every move and drag, so it holds the modifiers of the latest motion; with a
    // mask of 0 it stays false.
    modifierDown = (e.getModifiers() & modifierMask) != 0;
    mode.mouseMoved(e);
  }

  public void mouseDragged(MouseEvent e) {
    lastDragEvent = e;
    modifierDown = (e.getModifiers() & modifierMask) != 0;
    mode.mouseDragged(e);
  }

  static boolean isModifierDown(EditorCanvas canvas) {
    return canvas.modifierDown;
  }

  /**
   * True while a button is down; the release key ends tracking only when this is false.
   */
  static boolean isSuppressed(EditorCanvas canvas) {
    return canvas.buttonDown;
  }

  static boolean isKeyTracking(EditorCanvas canvas) {
    return canvas.keyTracking;
  }

  static int getReleaseKey(EditorCanvas canvas) {
    return canvas.releaseKey;
  }

  static void setKeyForwarder(EditorCanvas canvas, KeyForwarder keyForwarder) {
    canvas.keyForwarder = keyForwarder;
  }
}
