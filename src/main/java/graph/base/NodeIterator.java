package graph.base;

/**
 * Steps over nodes: hasCurrent, current and advance.
 */
public interface NodeIterator {

    boolean hasCurrent();

    Node current();

    void advance();
}
