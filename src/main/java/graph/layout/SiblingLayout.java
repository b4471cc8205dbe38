/*
 * Lays out a node's children as siblings. apply sorts them with a SiblingOrder, gets per-child row
 * data from the shared LayoutContext, then scans each row below the parent, summing the sibling
 * widths and passing placements that fit to spread. applyToNode then maps a child's row offset
 * from its parent to a column and a row, reads the mode stored for that row, and for mode 3
 * assigns rows to the child's successors before it stores the mode and the cell. getContext
 * returns the context saved by apply, so it is null until apply has run.
 */
package graph.layout;

import graph.base.Node;
import graph.base.NodeCursor;
import graph.base.NodeList;
import graph.base.NodeMap;
import graph.geom.GridPoint;

/**
 * A strategy for the layout of siblings.
 */
class SiblingLayout extends LayoutStrategy<Node, GridPoint, LayoutContext> {

    private LayoutContext context;


    public void apply(
        Node node,
        IntRow left,
        IntRow right,
        IntRow[] nodeColumns,
        LayoutContext context) {
        int flag = Flags.mode;
        this.context = context;
        SiblingLayout.this.sortBy(
            context,
            node,
            new SiblingOrder(
                this,
                null));

        GridPoint parentCell = context.getCell(node);
        int parentColumn =
            (int) parentCell.getX();
        int parentRow =
            (int) parentCell.getY();
        Node[] nodes =
            new NodeList(node.successors()).toNodeArray();
        IntRow[] colS = new IntRow[nodes.length];
        IntRow[] colE = new IntRow[nodes.length];
        context.computeRows(nodes, colS, colE);

        // Each row below the parent is tried. The widths of all siblings at that
        // offset are summed into w, and temp tracks the largest start row they need.
        for (int row = parentRow + 1; row < context.getMaxColumn();
            row++) {
            int w = 0;
            int temp = parentRow;
            int off;
            int newR = 0;
            int limit = 0;
            for (off = 0; off < nodes.length; off++) {
                int range = context.widthAt(
                    nodes[off],
                    row - parentRow,
                    colE[off]);
                w += range;
                newR = w;
                limit = context.getMaxRow();
                if (flag != 0)
                    break;
                // Only a width sum that stays under getMaxRow updates temp; colS[off].get(range)
                // returns the last entry when range runs past that row's end.
                if (newR < limit) {
                    temp = Math.max(colS[off].get(range) + parentRow, temp);
                }
            }
            // only when every sibling was measured
            if (off >= nodes.length) {
                // w is raised to at least the parent's column. Widths 2 and 3 with parentColumn
                // 7 give w = 7.
                w = Math.max(w, parentColumn);
                newR = w;
                limit = context.getMaxRow();
            }
            if (newR < limit
                && temp < context.getMaxColumn()) {
                // Spreads only once the scan has reached the needed start row: a temp of 4 is
                // skipped at row 3 and used from row 4 on.
                if (temp <= row)
                    spread(
                        temp,
                        w,
                        right,
                        left,
                        nodeColumns);
            }
            if (flag != 0)
                return;
        }
    }


    public void applyToNode(
        Node node,
        GridPoint nextCell,
        LayoutContext context) {
        int flag = Flags.mode;
        IntRow columns =
            context.getColumns(node);
        IntRow rows = context.getRows(node);

        IntRow[] weights =
            context.getRowSets(node);
        GridPoint parentCell =
            context.getCell(node.parentEdge().source());

        // The child's vertical offset from its parent picks the column: a child at y 5 under a
        // parent at y 2 reads columns.get(3), or the last entry if the row is shorter.
        int column =
            columns.get((int) (nextCell.getY()
                - parentCell.getY()));
        int row =
            rows.get(column);
        int mode = weights[secondaryIndex].get(row);

        // For mode 3, each successor gets the row stored for it in the assignment map for this
        // column before the node's own mode and cell are set.
        if (mode == 3) {
            NodeMap assignment = context.getAssignment(column, node);
            NodeCursor nc = node.successors();

            while (nc.ok()) {
                Node mem = nc.node();
                context.assignRow(mem, assignment.getInt(mem));
                nc.next();
                if (flag != 0)
                    return;
            }
        }

        context.setMode(node, mode);
        context.setCell(node, new GridPoint(column, row));
    }


    /**
     * Returns 0 as this strategy's priority weight, below the 5 returned by LevelLayout.
     */
    public int weight() {
        return 0;
    }


    static LayoutContext getContext(SiblingLayout layout) {
        return layout.context;
    }
}
