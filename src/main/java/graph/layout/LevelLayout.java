package graph.layout;

import graph.base.Node;
import graph.base.NodeCursor;
import graph.base.NodeList;
import graph.base.NodeMap;
import graph.geom.GridPoint;

/**
 * Layout strategy that places the members of a group level by level.
 */
class LevelLayout extends LayoutStrategy<Node, GridPoint, LayoutContext> {

    /**
     * The group root node.
     */
    private Node rootNode;
    private LayoutContext context;


    /**
     * Performs the layout of the members of the given group.
     *  
     * @param groupRoot		Root node of the group being arranged.
     * @param nodeRows		Node rows representing the node arrangement.
     * @param edgeRows		Edge rows representing the edge arrangement.
     * @param nodeColumns	Node columns representing the arrangement.
     * @param context		Contextual information about the layout.
     */
    public void apply(
        Node groupRoot,
        IntRow nodeRows,
        IntRow edgeRows,
        IntRow[] nodeColumns,
        LayoutContext context) {
        // Both fields are set before placeChildren runs, because it reads them.
        rootNode = groupRoot;
        this.context = context;
        // Only the direct successors of the group root are placed.
        Node[] nodes =
            new NodeList(groupRoot.successors()).toNodeArray();

        placeChildren(
            nodes,
            nodeRows,
            edgeRows,
            nodeColumns);

        context.setPlaced(true);
    }


    private void placeChildren(
        Node[] nodes,
        IntRow nodeRows,
        IntRow edgeRows,
        IntRow[] nodeColumns) {
    	
        int flag = Flags.mode;
        
        IntRow[] colS = new IntRow[nodes.length];
        IntRow[] colE = new IntRow[nodes.length];
        context.computeRows(nodes, colS, colE);

        GridPoint parentCell = context.getCell(rootNode);
        int parentColumn = (int) parentCell.getX();
        int parentRow = (int) parentCell.getY();
        // Only the first successor's rows set the column range. The group root must have at least
        // one successor, or indexing element 0 throws.
        IntRow layer = colE[0];
        IntRow pos = colS[0];

        // Columns are scanned from the later of parentColumn and the last layer entry, up to the
        // first set entry. With parentColumn 2, last entry 4 and first set entry 6, columns 4 to 6
        // are tried.
        int start = Math.max(parentColumn, layer.get(layer.size() - 1));
        int end = Math.max(parentColumn, maxValue(layer)) + 1;

        for (int column = start; column < end; column++) {
            int newL = parentColumn;
            int span =
                context.spanAt(nodes[0], column, pos);

            int newR = parentRow + span;
            // The layer value at the span raises newL only while the widened right edge still fits
            // within the maximum column.
            if (newR < context.getMaxColumn()) {
                newL = Math.max(newL, layer.get(span));
            }
            if (newR < context.getMaxColumn()
                && newL < context.getMaxRow()) {
                if (newL <= column)
                    spread(newR, newL, edgeRows, nodeRows, nodeColumns);
            }
            if (flag != 0)
                break;

        }

    }


    /**
     * Returns the first entry of the row that is set, but at least zero.
     */
    private static int maxValue(IntRow row) {
    	int flag = Flags.mode;
        int value = 0;
        for (int i = 0; i < row.size(); ++i) {
        	int current = row.get(i);
            if (flag != 0)
                return current;
            if (current != Integer.MAX_VALUE) {
                return Math.max(value, row.get(i));
            }
        }
        return value;
    }


    public void applyToNode(
        Node node,
        GridPoint nextCell,
        LayoutContext context) {
    	int flag = Flags.mode;
        IntRow[] weights = context.getRowSets(node);
        IntRow rows = context.getRows(node);
        GridPoint parentCell =
            context.getCell(node.parentEdge().source());

        // The layer is the larger of the node's and its parent's cell x.
        int layer =
            (int) Math.max(nextCell.getX(), parentCell.getX());
        int mode = weights[primaryIndex].get(layer);

        // Mode 3 also assigns each successor the row from the layer's assignment, before the
        // node's own mode and cell are set.
        if (mode == 3) {
            NodeMap assignment = context.getAssignment(layer, node);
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
        context.setCell(node, new GridPoint(layer, rows.get(layer)));
    }


    /**
     * Returns a weight that denotes the priority with respect to other
     * layout strategies.
     * 
     * @return	the weight of this strategy.
     */
    public int weight() {
        // This is higher than the weight of 0 returned by SiblingLayout.
        return 5;
    }
}
