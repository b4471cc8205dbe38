package app.graph.ui;

/**
 * Maps the edges of a view's graph; ViewState holds one per view.
 */
interface EdgeMapper {
}
