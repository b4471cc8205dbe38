/*
 * Base class for layout strategies. Each subclass supplies apply, applyToNode and a weight. spread
 * writes that weight into two runs of a shared row array and lowers the matching IntRow entries.
 * sortBy registers a comparator for a node in the routes' sorter. BlockStrategy calls spread at
 * the end of its apply.
 */
package graph.layout;

import app.geom.Extent;
import app.reflect.Node;
import app.reflect.NodeMap;
import java.util.Comparator;

abstract class LayoutStrategy<N extends Node, E extends Extent, R extends Routes> {
    private boolean fixed = false;
    /**
     * Slot of the rows array that receives weight() for entries spread claims in firstRow;
     * secondaryIndex does the same for secondRow.
     */
    int primaryIndex = 0;
    int secondaryIndex = 1;

    abstract void apply(N node, IntRow firstRow, IntRow secondRow, IntRow[] rows, R routes);

    public boolean getFixed() {
        return this.fixed;
    }

    public void setFixed(boolean flag) {
        this.fixed = flag;
    }

    // A fixed strategy only sorts nodes that already have their own comparator.
    protected void sortBy(Routes routes, Node node, Comparator comparator) {
        NodeMap map = routes.comparators();
        Comparator existing = (map != null && map.get(node) != null ? (Comparator) map.get(node) : null);
        if (existing != null || !getFixed()) {
            routes.sorter().put(node, null, comparator);
        }
    }

    // Claims entries of the first row starting at second, then entries of the second row starting at first.
    public void spread(int first, int second, IntRow firstRow, IntRow secondRow, IntRow[] rows) {
        int guard = Flags.GUARD;
        int index = second;
        int value = 0;
        int bound = 0;
        int phase;
        while (true) {
            if (index < firstRow.size()) {
                value = first;
                bound = firstRow.get(index);
                if (guard != 0) {
                    phase = 1;
                    break;
                }
                // Each claimed entry drops to first, and the run stops at the end of firstRow or
                // at the first entry not above first. Example: first 3, second 2, firstRow
                // [9,9,5,1] claims index 2 only, leaving [9,9,3,1].
                if (value < bound) {
                    rows[primaryIndex].set(index, weight());
                    firstRow.set(index, Math.min(first, firstRow.get(index)));
                    index++;
                    if (guard == 0) {
                        continue;
                    }
                }
            }
            index = first;
            phase = 0;
            break;
        }
        while (true) {
            if (phase != 0) {
                if (value < bound && second < secondRow.get(index)) {
                    rows[secondaryIndex].set(index, weight());
                    secondRow.set(index, Math.min(second, secondRow.get(index)));
                    index++;
                    if (guard == 0) {
                        phase = 0;
                        continue;
                    }
                }
                return;
            }
            // value and bound are reused as the current index and secondRow's size, so the test
            // above stops at the end of secondRow or at the first entry not above second.
            value = index;
            bound = secondRow.size();
            phase = 1;
        }
    }

    abstract void applyToNode(N node, E extent, R routes);

    abstract int weight();
}
