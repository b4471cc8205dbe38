package graph.base;

import java.util.ArrayList;

/**
 * A list of edges.
 */
public class EdgeList extends ArrayList<Object> {

    public EdgeList() {
    }

    public EdgeList(EdgeCursor ec) {
        for (; ec.ok(); ec.next()) {
            add(ec.edge());
        }
    }

    public EdgeCursor edges() {
        return new EdgeCursor(this);
    }

    public Edge firstEdge() {
        return isEmpty() ? null : (Edge) get(0);
    }
}
