package app.graph.ui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Gives the mouse input back to the parent mode when a PopupController's menu closes: at once, or
 * on the mouse release if the button is still down.
 */
class PopupListener implements PopupMenuListener, Runnable {

    private final PopupController controller;

    PopupListener(PopupController controller) {
        this.controller = controller;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        // With the button still held, this listener is left as the pending action and runs on the
        // release.
        if (PopupController.isPressed(controller)) {
            PopupController.setPendingAction(controller, this);
        } else {
            run();
        }
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }

    public void run() {
        // Clears the pending action first so that it does not run a second time.
        PopupController.setPendingAction(controller, null);
        controller.reactivateParent();
    }
}
