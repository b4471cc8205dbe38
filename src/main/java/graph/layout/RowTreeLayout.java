package graph.layout;

import graph.base.DataProvider;

import java.util.Comparator;

/**
 * A tree layout that places the children of every node in the order of the rows that a provider
 * gives them, lower rows first.
 */
public class RowTreeLayout extends TreeLayout {

    private final DataProvider rowProvider;

    public RowTreeLayout(DataProvider rowProvider) {
        this.rowProvider = rowProvider;
    }

    /**
     * Each call builds a new comparator from this layout and the row provider.
     */
    public Comparator getComparator() {
        return new RowComparator(this, rowProvider);
    }
}
