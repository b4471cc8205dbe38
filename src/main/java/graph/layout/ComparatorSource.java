package graph.layout;

import java.util.Comparator;

/**
 * An interface for layouts that provide a <code>Comparator</code>
 * for the order of the children of a node.
 */
public interface ComparatorSource extends NodePlacer {

    /**
     * Returns a <code>Comparator</code> for the order
     * in which the children of a node should be placed.
     * 
     * @return a <code>Comparator</code> that can sort a collection
     * of children
     */
    public Comparator getComparator();

}
