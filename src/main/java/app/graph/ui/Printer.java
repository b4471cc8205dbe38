package app.graph.ui;

/**
 * What prints a view; ViewState holds one per view.
 */
interface Printer {
}
