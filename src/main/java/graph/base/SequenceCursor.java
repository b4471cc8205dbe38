package graph.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A cursor over a fixed sequence of items: later changes of the graph or list do not affect it.
 */
abstract class SequenceCursor {

    private final List<?> items;
    private int pos;

    SequenceCursor(Collection<?> items) {
        this.items = new ArrayList<Object>(items);
    }

    public boolean ok() {
        return pos >= 0 && pos < items.size();
    }

    public void next() {
        pos++;
    }

    public void toFirst() {
        pos = 0;
    }

    public int size() {
        return items.size();
    }

    Object item() {
        return items.get(pos);
    }
}
