package app.graph.ui;

/**
 * The path calculator of the default routing configuration (RouterRegistry): an orthogonal
 * PathEdgeRouter.
 */
public class DefaultPathCalculator extends PathEdgeRouter implements PathCalculator {
}
