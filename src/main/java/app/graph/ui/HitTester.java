package app.graph.ui;

/**
 * Finds what lies at a point of a view; ViewState holds one per view.
 */
interface HitTester {
}
