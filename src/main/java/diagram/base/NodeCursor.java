package diagram.base;

/**
 * A cursor over nodes, as the diagram package sees it.
 */
public interface NodeCursor {

    /**
     * graph.base.NodeCursor gives the number of nodes it was built with, whatever its position.
     */
    int size();
}
