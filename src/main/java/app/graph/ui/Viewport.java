package app.graph.ui;

/**
 * The area a view shows; ViewState holds one per view.
 */
interface Viewport {
}
