package app.graph.ui;

/**
 * An edit that can be undone and redone.
 */
abstract class EditAction extends Undoable {
}
