package diagram.base;

/**
 * An edge of a graph, as the diagram package sees it.
 */
public interface Edge {
}
