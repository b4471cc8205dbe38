/*
 * Replays the last mouse move or drag on the canvas when a tracked modifier key changes state, so
 * mouse handlers see the new modifiers without the mouse moving. Key press and key release both
 * trigger the replay. Release can also call the canvas's release-key handler, and the listener
 * detaches itself once key tracking is off.
 */
package app.graph.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

class KeyForwarder implements KeyListener {
    private final EditorCanvas canvas;

    KeyForwarder(EditorCanvas canvas) {
        this.canvas = canvas;
    }

    private void forwardMouseEvents(KeyEvent event) {
        // Returns early when modifier tracking is off or when the event's masked modifier state
        // already matches the state the canvas holds.
        if (!canvas.isModifierTracking()
                || ((event.getModifiers() & canvas.getModifierMask()) != 0) == EditorCanvas.isModifierDown(canvas)) {
            return;
        }
        if (canvas.lastMoveEvent == null) {
            return;
        }
        // A drag newer than the last move is replayed as a drag, unless a press came at or after
        // that drag.
        if (canvas.lastDragEvent != null && canvas.lastMoveEvent.getWhen() < canvas.lastDragEvent.getWhen()) {
            if (canvas.lastPressEvent != null && canvas.lastPressEvent.getWhen() >= canvas.lastDragEvent.getWhen()) {
                return;
            }
            // The copy is stamped one millisecond later and carries the key event's current
            // modifiers at the old drag position.
            canvas.mouseDragged(new MouseEvent(canvas.lastDragEvent.getComponent(), canvas.lastDragEvent.getID(),
                    canvas.lastDragEvent.getWhen() + 1, event.getModifiersEx(),
                    canvas.lastDragEvent.getX(), canvas.lastDragEvent.getY(), 0, false));
            if (!NodeRealizer.stopFlag) {
                return;
            }
        }
        // A press at or after the last move makes replaying that move pointless.
        if (canvas.lastPressEvent != null && canvas.lastPressEvent.getWhen() >= canvas.lastMoveEvent.getWhen()) {
            return;
        }
        canvas.mouseMoved(new MouseEvent(canvas.lastMoveEvent.getComponent(), canvas.lastMoveEvent.getID(),
                canvas.lastMoveEvent.getWhen() + 1, event.getModifiersEx(),
                canvas.lastMoveEvent.getX(), canvas.lastMoveEvent.getY(), 0, false));
    }

    public void keyTyped(KeyEvent event) {
    }

    public void keyPressed(KeyEvent event) {
        forwardMouseEvents(event);
    }

    public void keyReleased(KeyEvent event) {
        forwardMouseEvents(event);
        if (!EditorCanvas.isSuppressed(canvas) && EditorCanvas.isKeyTracking(canvas)
                && EditorCanvas.getReleaseKey(canvas) != KeyEvent.VK_UNDEFINED
                && event.getKeyCode() == EditorCanvas.getReleaseKey(canvas)) {
            canvas.onReleaseKey();
        }
        // Once tracking has stopped, the listener removes itself from the view and clears the
        // canvas's reference to it.
        if (!EditorCanvas.isKeyTracking(canvas)) {
            canvas.view.removeKeyListener(this);
            EditorCanvas.setKeyForwarder(canvas, null);
        }
    }
}
