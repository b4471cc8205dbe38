package graph.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A cursor over a fixed sequence of edges: later changes of the graph or list do not affect it.
 */
public class EdgeCursor implements app.graph.EdgeCursor {

    private final List<?> items;
    private int pos;

    public EdgeCursor(Collection<?> edges) {
        items = new ArrayList<Object>(edges);
    }

    public boolean ok() {
        return pos >= 0 && pos < items.size();
    }

    public void next() {
        pos++;
    }

    public void prev() {
        pos--;
    }

    public void toFirst() {
        pos = 0;
    }

    public void toLast() {
        pos = items.size() - 1;
    }

    public int size() {
        return items.size();
    }

    public Edge edge() {
        return (Edge) items.get(pos);
    }
}
