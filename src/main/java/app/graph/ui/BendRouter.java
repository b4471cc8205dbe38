package app.graph.ui;

/**
 * Routes the bends of a view's edges; ViewState holds one per view.
 */
interface BendRouter {
}
