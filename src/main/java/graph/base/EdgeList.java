package graph.base;

import java.util.ArrayList;

/**
 * A list of edges.
 */
public class EdgeList extends ArrayList<Object> {

    public EdgeCursor edges() {
        return new EdgeCursor(this);
    }
}
