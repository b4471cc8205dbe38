package graph.util;

/**
 * Marks a comparator that gives an order of graph elements.
 */
public interface Ordering {
}
