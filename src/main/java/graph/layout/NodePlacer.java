package graph.layout;

/**
 * A layout that places the nodes of a tree, each after its children.
 */
public interface NodePlacer {
}
