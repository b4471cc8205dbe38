package app.graph.ui;

/**
 * Maps the nodes of a view's graph; ViewState holds one per view.
 */
interface NodeMapper {
}
