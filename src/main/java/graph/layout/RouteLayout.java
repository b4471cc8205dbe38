package graph.layout;

import graph.base.DataProvider;
import graph.base.Edge;
import graph.base.Node;
import graph.base.NodeCursor;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Routes the out-edges of the nodes that the route provider selects: each edge leaves its source
 * downwards, turns at the offset below the source's box that RouteBuilder gives the source, and
 * runs across to its target's centre. Out-edges are first ordered by descending priority of their
 * targets. The graph may register a boolean node map of marked nodes under Marks.MARK_KEY, and a
 * node map that gets the Slot of each routed node under Bundler.SLOT_KEY.
 */
public class RouteLayout implements Layouter {

    private DataProvider routeProvider;

    public void setRouteProvider(DataProvider provider) {
        routeProvider = provider;
    }

    /**
     * Tells whether the graph has no directed cycle.
     */
    public boolean canLayout(LayoutGraph graph) {
        // The list also serves as the queue. A node is appended once its remaining in-degree
        // reaches 0, so nodes on a cycle, or reachable only through one, are never appended.
        graph.base.NodeMap inDegrees = new graph.base.NodeMap();
        List<Node> sources = new ArrayList<Node>();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            inDegrees.setInt(nc.node(), nc.node().inDegree());
            if (nc.node().inDegree() == 0) {
                sources.add(nc.node());
            }
        }
        for (int i = 0; i < sources.size(); i++) {
            for (Edge e = sources.get(i).firstOutEdge(); e != null; e = e.nextOutEdge()) {
                inDegrees.setInt(e.target(), inDegrees.getInt(e.target()) - 1);
                if (inDegrees.getInt(e.target()) == 0) {
                    sources.add(e.target());
                }
            }
        }
        // The graph is acyclic only if every node was appended. An empty graph counts as acyclic.
        return sources.size() == graph.nodeCount();
    }

    public void doLayout(LayoutGraph graph) {
        Store store = new Store();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            Node v = nc.node();
            // Out-edges are sorted for every node, routed or not. This fixes the order in which
            // the loop below gives each edge its points.
            v.sortOutEdges(new ValueComparator());
            // Without a route provider no node gets a cell, so no edge is routed.
            if (routeProvider != null && routeProvider.getBool(v)) {
                store.put(v, new Cell(new CellLayout(graph.getWidth(v), graph.getHeight(v))));
            }
        }
        RouteBuilder builder = new RouteBuilder(store);
        Routes routes = builder.build(graph);
        // With a null result no edge is touched, but releaseResult is still called with it.
        if (routes != null) {
            for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
                Node v = nc.node();
                // The lookup goes through the group representative, so a proxy finds the cell of
                // the node it stands for.
                Cell cell = store.get(v);
                if (cell != null) {
                    // All out-edges of a node turn at one height. Example: top 100, height 40 and
                    // offset 10 give 150.
                    double y = graph.getY(v) + graph.getHeight(v) + cell.offset();
                    for (Edge e = v.firstOutEdge(); e != null; e = e.nextOutEdge()) {
                        List<Point2D.Double> points = new ArrayList<Point2D.Double>();
                        // Only the two bends are listed, first below the source centre, then below
                        // the target centre.
                        points.add(new Point2D.Double(graph.getCenterX(v), y));
                        points.add(new Point2D.Double(graph.getCenterX(e.target()), y));
                        graph.setPoints(e, points);
                    }
                }
            }
        }
        builder.releaseResult(routes, graph);
    }
}
