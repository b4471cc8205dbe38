package app.graph.ui;

/**
 * A layout algorithm of a view, under the name ViewState holds it by.
 */
interface Layouter extends app.layout.Layouter {
}
