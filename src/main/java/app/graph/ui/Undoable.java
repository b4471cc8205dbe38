package app.graph.ui;

/**
 * A change that can be undone and redone.
 */
abstract class Undoable implements app.reflect.Undoable {
}
