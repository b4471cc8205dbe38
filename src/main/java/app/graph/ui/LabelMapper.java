package app.graph.ui;

/**
 * Maps the labels of a view's graph; ViewState holds one per view.
 */
interface LabelMapper {
}
