package graph.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A cursor over a fixed sequence of items: later changes of the graph or list do not affect it.
 */
public class SequenceCursor implements app.reflect.ListCursor {

    private final List<?> items;
    /**
     * A new cursor starts on the first item.
     */
    private int pos;

    public SequenceCursor(Collection<?> items) {
        // The copy keeps later changes of the source collection away from this cursor.
        this.items = new ArrayList<Object>(items);
    }

    public boolean ok() {
        return pos >= 0 && pos < items.size();
    }

    public void next() {
        // There is no bound check here; ok turns false past the end.
        pos++;
    }

    public void prev() {
        pos--;
    }

    public void toFirst() {
        pos = 0;
    }

    public void toLast() {
        // On an empty sequence this gives -1.
        pos = items.size() - 1;
    }

    public int size() {
        return items.size();
    }

    public Object current() {
        // Outside the range this throws IndexOutOfBoundsException, so ok must be checked first.
        return items.get(pos);
    }
}
