package app.graph.ui;

import diagram.base.Toggle;

/**
 * The Undoable for toggling actions.
 */
class ToggleUndo extends Undoable {
    private Toggle target;

    /**
     * Creates a new ToggleUndo for the given toggle.
     */
    ToggleUndo(Toggle target) {
        this.target = target;
    }

    /**
     * Reverts the toggling action.
     */
    public void undo() {
        // Undo and redo rely on the toggle's own revert and apply being inverses.
        target.revert();
    }

    /**
     * Applies the toggling action again.
     */
    public void redo() {
        target.apply();
    }
}
