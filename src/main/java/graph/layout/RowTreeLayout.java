package graph.layout;

import graph.base.DataProvider;
import graph.base.NodeCursor;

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

    public Comparator getComparator() {
        return new RowComparator(this, rowProvider);
    }

    public void doLayout(LayoutGraph graph) {
        Comparator order = getComparator();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            nc.node().sortOutEdges(order);
        }
        super.doLayout(graph);
    }
}
