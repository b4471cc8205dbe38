package app.graph.ui;

/**
 * The selection of a view; ViewState holds one per view.
 */
interface Selection {
}
