package app.graph.ui;

/**
 * The path calculator component of a routing configuration (RouterRegistry): routes the path of a
 * ConfiguredElement when it refreshes.
 */
public interface PathCalculator extends EdgeRouter {
}
