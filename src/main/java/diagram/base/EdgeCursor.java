package diagram.base;

/**
 * A cursor over edges, as the diagram package sees it.
 */
public interface EdgeCursor {

    /**
     * graph.base.EdgeCursor gives the number of edges it was built with, whatever its position.
     */
    int size();
}
