package graph.layout;

import graph.base.DataProvider;
import graph.base.Node;
import graph.base.NodeCursor;
import graph.base.NodeList;
import graph.geom.GridPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Places the nodes of a forest in the cells of a grid whose columns and rows are as wide and as
 * high as the largest node. Each root takes the first free cell of column 0. Then, root by root,
 * the strategies claim rows for the root's successors by descending weight: a claim holds where
 * it is lower than the earlier ones, and is marked with the weight of its strategy. Each successor
 * takes the first free cell that the strategies, by descending weight, read for it from these
 * rows, or else the first free cell of the next column from the row below the root. A successor
 * with a cell becomes a root in turn. The nodes that the flag provider flags are hidden first.
 */
public class GridLayout implements Layouter {

    private final FlagLayout flagStage = new FlagLayout();

    public void setFlagProvider(DataProvider provider) {
        // The provider decides which nodes flagStage hides.
        flagStage.flagProvider = provider;
    }

    /**
     * Tells whether no node has more than one in-edge and every node is reached from a root.
     */
    public boolean canLayout(LayoutGraph graph) {
        int reached = 0;
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            if (nc.node().inDegree() > 1) {
                return false;
            }
            if (nc.node().inDegree() == 0) {
                // Sums the nodes under each root. This equals nodeCount only when each node hangs
                // under exactly one root.
                reached += BaseLayout.count(nc.node());
            }
        }
        return reached == graph.nodeCount() && flagStage.canLayout(graph);
    }

    public void doLayout(LayoutGraph graph) {
        // Runs first, so the flagged nodes are hidden before any node is visited.
        flagStage.doLayout(graph);
        List<LayoutStrategy<? super Node, ? super GridPoint, ? super LayoutContext>> strategies =
            new ArrayList<LayoutStrategy<? super Node, ? super GridPoint, ? super LayoutContext>>();
        strategies.add(new SiblingLayout());
        strategies.add(new BlockStrategy());
        strategies.add(new LevelLayout());
        // Highest weight first: later strategies claim only below earlier claims and are tried
        // later for each node.
        Collections.sort(strategies, (a, b) -> b.weight() - a.weight());

        LayoutContext context = new LayoutContext(graph);
        NodeList placed = new NodeList();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            Node v = nc.node();
            if (v.inDegree() == 0 && context.placeBelow(v, new GridPoint(0, 0))) {
                placed.add(v);
            }
        }
        // placed grows inside this loop, so a successor that gets a cell is handled as a root
        // later in the same pass.
        for (int i = 0; i < placed.size(); i++) {
            Node root = (Node) placed.get(i);
            if (root.outDegree() == 0) {
                continue;
            }
            IntRow[] rows = context.group(root);
            GridPoint cell = context.getCell(root);
            // Fallback cell: one column right of the root and one row below it.
            GridPoint next = new GridPoint((int) cell.getX() + 1, (int) cell.getY() + 1);
            for (LayoutStrategy<? super Node, ? super GridPoint, ? super LayoutContext> s : strategies) {
                // rows[0] and rows[1] hold the claimed columns and rows; rows[2] and rows[3] hold
                // their weights.
                s.apply(root, rows[0], rows[1], new IntRow[] {rows[2], rows[3]}, context);
            }
            for (NodeCursor nc = root.successors(); nc.ok(); nc.next()) {
                Node member = nc.node();
                boolean free = false;
                for (int k = 0; k < strategies.size() && !free; k++) {
                    strategies.get(k).applyToNode(member, next, context);
                    // Stops at the first strategy whose cell is free; a taken or off-grid cell
                    // moves on to the next strategy.
                    free = context.place(member);
                }
                // A node that gets no cell stays out of placed, and its location is not written.
                if (free || context.placeBelow(member, next)) {
                    placed.add(member);
                }
            }
        }

        double width = 0;
        double height = 0;
        // The grid pitch is the largest box. For example, cell (2,3) with widest 40 and tallest 30
        // lands at 80,90.
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            width = Math.max(width, graph.getWidth(nc.node()));
            height = Math.max(height, graph.getHeight(nc.node()));
        }
        for (NodeCursor nc = placed.nodes(); nc.ok(); nc.next()) {
            GridPoint cell = context.getCell(nc.node());
            graph.setLocation(nc.node(), cell.getX() * width, cell.getY() * height);
        }
    }
}
