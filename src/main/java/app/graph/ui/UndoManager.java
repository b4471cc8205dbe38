package app.graph.ui;

/**
 * What records a view's changes so that they can be undone; GraphUpdater is one.
 */
interface UndoManager {
}
