package app.graph.ui;

/**
 * The zoom and view point of a view; ViewState holds one per view.
 */
interface Camera {
}
