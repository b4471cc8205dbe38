package graph.layout;

import graph.base.DataProvider;

/**
 * Orders sibling edges by the rows of their targets: the rows a provider gives, or without one the
 * rows that the layout's context assigned.
 */
class SiblingOrder extends RowComparator {

    SiblingOrder(SiblingLayout layout, DataProvider rows) {
        // Given rows win; the context's assigned rows are read only when rows is null.
        super(null, rows != null ? rows : SiblingLayout.getContext(layout).assignedRows);
    }
}
