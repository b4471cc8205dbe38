package graph.base;

import java.util.Collection;

/**
 * A cursor over a fixed sequence of edges.
 */
public class EdgeCursor extends SequenceCursor implements diagram.base.EdgeCursor,
        app.graph.EdgeCursor {

    public EdgeCursor(Collection<?> edges) {
        super(edges);
    }

    public Edge edge() {
        return (Edge) current();
    }
}
