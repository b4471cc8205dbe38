package app.graph.ui;

/**
 * An overview of a view; OverviewController is one.
 */
interface Overview {
}
