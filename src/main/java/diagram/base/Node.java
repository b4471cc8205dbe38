package diagram.base;

/**
 * A node of a graph, as the diagram package sees it.
 */
public interface Node {
}
