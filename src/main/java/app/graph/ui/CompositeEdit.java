/*
 * Bundles a list of undoable edits into one, so that undo and redo apply every edit in the list as
 * one step.
 */
package app.graph.ui;

class CompositeEdit extends EditAction {
    app.reflect.ItemList edits;

    CompositeEdit(app.reflect.ItemList edits) {
        this.edits = edits;
    }

    public void undo() {
        boolean stop = NodeRealizer.stopFlag;
        app.reflect.ListCursor iterator = this.edits.cursor();
        // Undo starts at the last edit and walks backwards, reversing edits in the opposite order
        // to redo's forward walk.
        iterator.toLast();
        while (iterator.ok()) {
            ((app.reflect.Undoable) iterator.current()).undo();
            iterator.prev();
            if (stop) {
                break;
            }
        }
    }

    public void redo() {
        boolean stop = NodeRealizer.stopFlag;
        app.reflect.ListCursor iterator = this.edits.cursor();
        while (iterator.ok()) {
            ((app.reflect.Undoable) iterator.current()).redo();
            iterator.next();
            if (stop) {
                break;
            }
        }
    }
}
