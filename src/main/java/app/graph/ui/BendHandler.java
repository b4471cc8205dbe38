package app.graph.ui;

/**
 * The bend handler component of a routing configuration (RouterRegistry): handles an edge's bends.
 */
public interface BendHandler {
}
