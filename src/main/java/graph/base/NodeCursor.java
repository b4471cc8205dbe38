package graph.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A cursor over a fixed sequence of nodes: later changes of the graph or list do not affect it.
 */
public class NodeCursor implements NodeIterator, app.graph.NodeCursor, v.reflect.Cursor {

    private final List<?> items;
    private int pos;

    public NodeCursor(Collection<?> nodes) {
        items = new ArrayList<Object>(nodes);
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

    public Node node() {
        return (Node) items.get(pos);
    }

    public boolean hasCurrent() {
        return ok();
    }

    public Node current() {
        return node();
    }

    public void advance() {
        next();
    }
}
