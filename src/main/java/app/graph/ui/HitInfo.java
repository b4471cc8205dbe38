/*
 * Finds what lies at one world point of a view, all in the constructor: it places the labels, then
 * walks every node (box, labels, ports) and then every edge (labels, segments, bends), keeping
 * each match in a field. Nothing stops at a hit, so a later element in cursor order replaces an
 * earlier one, and the last match of each kind wins.
 */
package app.graph.ui;

import graph.base.Edge;
import graph.base.EdgeCursor;
import graph.base.Node;
import graph.base.NodeCursor;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.List;

/**
 * What lies at a world point of a view: the topmost node, node label, port, bend, edge and edge
 * label there, each null when there is none. Bends and edges count as hit within three view pixels.
 */
public class HitInfo {

    private Node node;
    private Edge edge;
    private Bend bend;
    private LabelNode port;
    private LabelWithIcon nodeLabel;
    private EdgeLabel edgeLabel;

    public HitInfo(GraphView view, double x, double y) {
        Graph graph = view.getGraph();
        // The three-pixel tolerance is converted to world units. At zoom 2 it is 1.5 world units,
        // so hits keep the same on-screen reach at any zoom.
        double tolerance = 3 / view.getZoom();
        // Label frames are laid out anew first, so that containsPoint tests current positions.
        view.placeLabels();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            if (graph.getBoundingBox(nc.node()).contains(x, y)) {
                node = nc.node();
            }
            NodeRealizer realizer = graph.getRealizer(nc.node());
            for (int i = 0; i < realizer.getLabelCount(); i++) {
                if (AbstractRenderer.INSTANCE.containsPoint(realizer.getLabel(i), x, y)) {
                    nodeLabel = realizer.getLabel(i);
                }
            }
            for (int i = 0; i < realizer.getPortCount(); i++) {
                if (realizer.getPort(i).getFrame().contains(x, y)) {
                    port = realizer.getPort(i);
                }
            }
        }
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            EdgeRealizer realizer = graph.getEdgeRealizer(ec.edge());
            for (int i = 0; i < realizer.getLabelCount(); i++) {
                if (AbstractRenderer.INSTANCE.containsPoint(realizer.getLabel(i), x, y)) {
                    edgeLabel = realizer.getLabel(i);
                }
            }
            List<Point2D.Double> path = realizer.getPath();
            for (int i = 1; i < path.size(); i++) {
                // The distance is to each segment, not to the infinite line through it, so points
                // beyond a path's ends do not count.
                if (Line2D.ptSegDist(path.get(i - 1).x, path.get(i - 1).y, path.get(i).x, path.get(i).y, x, y) <= tolerance) {
                    edge = ec.edge();
                }
                // Only inner path points are bends. The point at path index i is bend i - 1, and
                // both endpoints are skipped.
                if (i < path.size() - 1 && path.get(i).distance(x, y) <= tolerance) {
                    bend = new Bend(realizer, i - 1);
                }
            }
        }
    }

    public Node getHitNode() {
        return node;
    }

    public Edge getHitEdge() {
        return edge;
    }

    public Bend getHitBend() {
        return bend;
    }

    public LabelNode getHitPort() {
        return port;
    }

    public LabelWithIcon getHitNodeLabel() {
        return nodeLabel;
    }

    public EdgeLabel getHitEdgeLabel() {
        return edgeLabel;
    }
}
