package graph.layout;

import app.geom.Extent;
import graph.base.Node;
import graph.base.NodeCursor;
import graph.base.NodeMap;
import graph.geom.GridPoint;

import java.util.HashMap;

/**
 * The grid of a running GridLayout, with as many columns and rows as the graph has nodes. It keeps
 * the cell of every node, the first free row of every column and column of every row below and
 * right of the placed nodes, and for each group, a node and its successors, the rows its
 * strategies fill: per column the row they claim, per row the column, and the weights of the
 * strategies that claimed them.
 */
class LayoutContext extends Routes {

    /**
     * Columns and rows share this count. It is at least 1, so an empty graph still gets one cell.
     */
    private final int size;
    private final NodeMap cells = new NodeMap();
    /**
     * Each occupied cell, by key(x, y), maps to its node.
     */
    private final HashMap<Long, Node> taken = new HashMap<Long, Node>();
    /**
     * Per column, the row after its lowest taken cell; freeColumns per row, the column after its
     * rightmost.
     */
    private final IntRow freeRows;
    private final IntRow freeColumns;
    private final HashMap<Node, IntRow[]> groups = new HashMap<Node, IntRow[]>();
    private final NodeMap modes = new NodeMap();
    final NodeMap assignedRows = new NodeMap();
    private boolean placed;

    LayoutContext(LayoutGraph graph) {
        super(graph, new NodeMap());
        size = Math.max(1, graph.nodeCount());
        freeRows = new IntRow(size);
        freeColumns = new IntRow(size);
    }

    /**
     * Returns the rows of the group of root: per row the claimed column, per column the claimed
     * row, both unset, then the weights of the strategies that claimed each column and each row.
     */
    IntRow[] group(Node root) {
        IntRow[] rows = groups.get(root);
        if (rows == null) {
            rows = new IntRow[] {new IntRow(size), new IntRow(size), new IntRow(size), new IntRow(size)};
            for (int i = 0; i < size; i++) {
                // MAX_VALUE marks no claim, so any real claim is lower.
                rows[0].set(i, Integer.MAX_VALUE);
                rows[1].set(i, Integer.MAX_VALUE);
            }
            groups.put(root, rows);
        }
        return rows;
    }

    /**
     * Every node takes one cell: the cells are as large as the largest node.
     */
    Extent extentOf(app.reflect.Node node) {
        // Every node gets the same unit extent, whatever its box.
        return new Bounds(0, 1, 0, 1);
    }

    private static Node parent(Node node) {
        // Only for nodes with a parent edge; roots have none.
        return node.parentEdge().source();
    }

    void setPlaced(boolean placed) {
        this.placed = placed;
    }

    /**
     * Gives each node, relative to its parent's row, the free rows of every column (starts) and the
     * first free column of every row from the parent's on (ends).
     */
    void computeRows(Node[] nodes, IntRow[] starts, IntRow[] ends) {
        for (int k = 0; k < nodes.length; k++) {
            // Rows count from the parent's row. A column free from row 5, with the parent in row
            // 2, gives 3; columns free above the parent give 0.
            int row = (int) getCell(parent(nodes[k])).getY();
            starts[k] = new IntRow(size);
            ends[k] = new IntRow(size);
            for (int i = 0; i < size; i++) {
                starts[k].set(i, Math.max(0, freeRows.get(i) - row));
                // Entry i is the first free column of row row + i.
                ends[k].set(i, freeColumns.get(row + i));
            }
        }
    }

    GridPoint getCell(Node node) {
        return (GridPoint) cells.get(node);
    }

    void setCell(Node node, GridPoint cell) {
        cells.set(node, cell);
    }

    /**
     * Returns the rows below the node's parent at which the column's free rows start.
     */
    int spanAt(Node node, int column, IntRow starts) {
        return starts.get(column);
    }

    /**
     * Returns the first free column of the row at offset below the node's parent.
     */
    int widthAt(Node node, int offset, IntRow ends) {
        return ends.get(offset);
    }

    int getMaxColumn() {
        // The grid is square, so rows and columns share this bound.
        return size;
    }

    int getMaxRow() {
        return size;
    }

    IntRow[] getRowSets(Node node) {
        IntRow[] rows = group(parent(node));
        // Weights from the parent's group: columns first, then rows.
        return new IntRow[] {rows[2], rows[3]};
    }

    IntRow getRows(Node node) {
        return group(parent(node))[1];
    }

    IntRow getColumns(Node node) {
        return group(parent(node))[0];
    }

    /**
     * Returns a row for each successor of the node, one after the other from the first free row
     * of the column.
     */
    NodeMap getAssignment(int column, Node node) {
        NodeMap rows = new NodeMap();
        // No cell of the column is taken from freeRows down, so consecutive rows there do not
        // collide.
        int row = freeRows.get(column);
        for (NodeCursor nc = node.successors(); nc.ok(); nc.next()) {
            rows.setInt(nc.node(), row++);
        }
        return rows;
    }

    void assignRow(Node node, int row) {
        assignedRows.setInt(node, row);
    }

    void setMode(Node node, int mode) {
        modes.setInt(node, mode);
    }

    /**
     * Takes the node's cell when it lies in the grid and no other node has it. The cell's column
     * and row then start below and right of it, in the grid and in the group of the node's parent.
     */
    boolean place(Node node) {
        GridPoint cell = getCell(node);
        // A null cell, or one outside the size-by-size grid, is refused with no change.
        if (cell == null || cell.getX() >= size || cell.getY() >= size) {
            return false;
        }
        int x = (int) cell.getX();
        int y = (int) cell.getY();
        // One node per cell; a second node for the same cell is refused.
        if (taken.containsKey(key(x, y))) {
            return false;
        }
        taken.put(key(x, y), node);
        // These values only rise, so freeRows stays below every taken cell of its column.
        freeRows.set(x, Math.max(freeRows.get(x), y + 1));
        freeColumns.set(y, Math.max(freeColumns.get(y), x + 1));
        // Roots have no parent group to update.
        if (node.parentEdge() != null) {
            IntRow[] rows = group(parent(node));
            // The parent's group now claims the next free row below the node in its column, and
            // the next free column right of it in its row.
            rows[1].set(x, nextFree(x, y + 1, true));
            rows[0].set(y, nextFree(y, x + 1, false));
        }
        return true;
    }

    /**
     * Takes the first free cell of the column of cell, from cell down.
     */
    boolean placeBelow(Node node, GridPoint cell) {
        // The cell is set even when place then refuses it, as when nextFree returns size.
        setCell(node, new GridPoint((int) cell.getX(), nextFree((int) cell.getX(), (int) cell.getY(), true)));
        return place(node);
    }

    /**
     * Returns the first free row from start in column line, or the first free column from start
     * in row line.
     */
    private int nextFree(int line, int start, boolean down) {
        int i = start;
        // Returns size when the line is full from start; place then refuses it.
        while (i < size && taken.containsKey(down ? key(line, i) : key(i, line))) {
            i++;
        }
        return i;
    }

    private long key(int x, int y) {
        // Keys are unique while x and y stay below size; with size 10, (3,4) maps to 34.
        return (long) x * size + y;
    }
}
