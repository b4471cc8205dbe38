package graph.layout;

import graph.base.DataProvider;
import graph.base.Edge;
import graph.base.Node;

import java.util.Comparator;

/**
 * This comparator uses the row of the target node of an edge during comparison.
 * If both nodes have the same row, the comparator returns 0.
 */
class RowComparator implements Comparator {

    private final DataProvider rowProvider;
    private final RowTreeLayout layout;


    /**
     * Constructor for {@code RowComparator}.
     * 
     * @param layout the layout this comparator belongs to.
     * @param rowProvider provides the rows of all elements.
     */
    RowComparator(RowTreeLayout layout, DataProvider rowProvider) {
    	this.layout = layout;
        this.rowProvider = rowProvider;
    }


    /**
     * Compares the rows of the target nodes.
     * 
     * @param edge1 first edge
     * @param edge2 second edge
     * @return -1, 0 or 1 as the first row is smaller than, equal to or greater than the second
     */
    public int compare(Object edge1, Object edge2) {
        // Both arguments must be Edges; anything else throws ClassCastException.
        Node dest1 = ((Edge) edge1).target();
        Node dest2 = ((Edge) edge2).target();
        
        // Rows are looked up for the edges' target nodes, not for the edges themselves.
        int row1 = rowProvider.getInt(dest1);
        int row2 = rowProvider.getInt(dest2);
        // Rows are compared directly instead of subtracted, so rows near the int limits cannot
        // overflow into the wrong sign.
        if (row1==row2) {
            return 0;
        } else {
            return row1<row2 ? -1 : 1;
        }
    }
}
