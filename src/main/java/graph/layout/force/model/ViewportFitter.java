/*
 * Fits node positions into a viewport rectangle by scaling toward the graph's center and, if that
 * is not enough, shifting. layout hides nodes with inertia exactly 1 before fitToBounds and
 * restores them afterwards, so fixed nodes are neither measured nor moved. fitToBounds derives
 * per-axis scale factors from the bounds of the node centers and applies them through
 * scaleAndTranslate. It then recomputes the bounds and translates to the viewport center if the
 * center bounds or any node box still falls outside.
 */
package graph.layout.force.model;

import graph.base.Node;
import graph.base.NodeCursor;
import graph.base.NodeList;
import graph.layout.GeometryGraph;
import graph.util.GraphHider;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * laout agent that fits the graph in the current viewport.
 */
public class ViewportFitter implements LayoutStage
{
    /**
     * Creates a new ViewportFitter.
     * The whole graph will be fit into viewport coordinates.
     *
     * @param viewport An AWT Rectangle describing the viewport.
     */
    public ViewportFitter(Rectangle2D.Double viewport)
    {
        this.bounds = viewport;
    }


    private Rectangle2D.Double bounds;


    /**
     * Fits the graph while the nodes with an inertia of 1 are hidden.
     */
    public void layout(IterationContext context, LayoutGraph graph)
    {
        GeometryGraph baseGraph = graph.getGraph();
        GraphHider hider = new GraphHider(baseGraph);
        NodeList fixedNodes = new NodeList();
        for (NodeCursor nodeCursor = baseGraph.nodes(); nodeCursor.ok(); nodeCursor.next())
        {
            Node node = nodeCursor.node();
            NodeLayout
                    nodeLayout =
                    graph.getNodeLayout(node);
            if (nodeLayout.getInertia() == 1.0)
            {
                fixedNodes.add(node);
            }
        }
        hider.hide(fixedNodes);
        fitToBounds(context, graph);
        hider.unhideAll();
    }


    /**
     * Scales and moves the node locations to match with the given bounding box.
     */
    void fitToBounds(IterationContext context, LayoutGraph graph)
    {
        GeometryGraph baseGraph = graph.getGraph();

        // With no nodes there is nothing to fit; this check also keeps computeBounds from
        // returning its empty-graph result here.
        if (baseGraph.nodeCount() == 0)
        {
            return;
        }

        for (NodeCursor nodeCursor = baseGraph.nodes(); nodeCursor.ok(); nodeCursor.next())
        {
            NodeLayout
                    nodeLayout =
                    graph.getNodeLayout(nodeCursor.node());
            // A single node larger than the viewport in either dimension makes the whole call do
            // nothing, before any position has changed.
            if (nodeLayout.getWidth() > bounds.getWidth() || nodeLayout.getHeight() > bounds.getHeight())
            {
                return; //something to big to fit, don't do anything.
            }
        }

        Rectangle2D graphBounds = computeBounds(context, graph);

        double scaleX = 1.0;
        double scaleY = 1.0;
        double bWidth = bounds.getWidth() / 2.0;
        double bHeight = bounds.getHeight() / 2.0;

        for (NodeCursor nodeCursor = baseGraph.nodes();
             nodeCursor.ok(); nodeCursor.next())
        {
            NodeLayout
                    nodeLayout =
                    graph.getNodeLayout(nodeCursor.node());
            double dx = Math.abs(graphBounds.getCenterX() - nodeLayout.getX());
            double dy = Math.abs(graphBounds.getCenterY() - nodeLayout.getY());
            // bX is how far this node's center may sit from the middle while its box still fits in
            // half the viewport. For example, a viewport width of 200 and a node width of 20 give
            // 90, and a center 180 from the middle then gives a scaleX of 0.5.
            double bX = bWidth - nodeLayout.getWidth() / 2.0;
            double bY = bHeight - nodeLayout.getHeight() / 2.0;

            // The two axes are limited independently, so the aspect ratio can change. A node
            // exactly at the center divides by zero, which gives infinity and leaves the factor
            // unchanged when bX is positive.
            scaleX = Math.min(scaleX, bX / dx);
            scaleY = Math.min(scaleY, bY / dy);
        }
        // The factors start at 1 and only decrease, so the graph is only ever shrunk, never
        // enlarged.
        if (scaleX < 1.0 || scaleY < 1.0)
        {
            this.scaleAndTranslate(context, graph, graphBounds.getCenterX(),
                    graphBounds.getCenterY(), scaleX, scaleY);
        }

        // The bounds are recomputed because scaling about the graph center keeps that center but
        // changes the extents.
        graphBounds = computeBounds(context, graph);
        double tX = bounds.getCenterX() - graphBounds.getCenterX();
        double tY = bounds.getCenterY() - graphBounds.getCenterY();
        // translate the nodes if the zoom was not sufficient to fit the graph: its node centers, or
        // a node's box.
        boolean fits = containsRect(bounds, graphBounds);
        // The loop stops at the first node whose box is not contained.
        for (NodeCursor nodeCursor = baseGraph.nodes(); fits && nodeCursor.ok(); nodeCursor.next())
        {
            NodeLayout nodeLayout = graph.getNodeLayout(nodeCursor.node());
            fits = containsRect(bounds, new Rectangle2D.Double(
                    nodeLayout.getX() - nodeLayout.getWidth() / 2.0, nodeLayout.getY() - nodeLayout.getHeight() / 2.0,
                    nodeLayout.getWidth(), nodeLayout.getHeight()));
        }
        // The shift moves the graph's center onto the viewport center. It is skipped when
        // everything already fits, even if the graph is off-center.
        if (!fits)
        {
            for (NodeCursor nodeCursor = baseGraph.nodes();
                 nodeCursor.ok(); nodeCursor.next())
            {
                NodeLayout
                        nodeLayout =
                        graph.getNodeLayout(nodeCursor.node());
                nodeLayout.setX(nodeLayout.getX() + tX);
                nodeLayout.setY(nodeLayout.getY() + tY);
            }
        }
    }

    private static boolean containsRect(Rectangle2D bounds, Rectangle2D rect)
    {
        // A box with zero width or height is checked by its two opposite corners.
        // Rectangle2D.contains(x, y) excludes the right and bottom edges, so a corner lying
        // exactly there counts as outside.
        if (rect.getHeight() == 0 || rect.getWidth() == 0)
        {
            // bounds.contains(dimension 0 rect) will always be false
            return (bounds.contains(rect.getX(), rect.getY()) &&
                    bounds.contains(
                            rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight()));
        }
        else
        {
            return bounds.contains(rect);
        }
    }

    /**
     * The bounds span only node centers, not node sizes. With no nodes, x and y stay at
     * Double.MAX_VALUE and the width and height become negative infinity.
     */
    Rectangle2D computeBounds(IterationContext context, LayoutGraph graph)
    {
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        for (NodeCursor nodeCursor =
                graph.getGraph().nodes(); nodeCursor.ok();
             nodeCursor.next())
        {
            NodeLayout
                    nodeLayout =
                    graph.getNodeLayout(nodeCursor.node());

            minX = Math.min(minX, nodeLayout.getX());
            minY = Math.min(minY, nodeLayout.getY());
            maxX = Math.max(maxX, nodeLayout.getX());
            maxY = Math.max(maxY, nodeLayout.getY());
        }
        return new Rectangle2D.Double(minX, minY,
                maxX - minX, maxY - minY);
    }

    void scaleAndTranslate(IterationContext context, LayoutGraph graph, double px, double py, double sx, double sy)
    {
        GeometryGraph baseGraph = graph.getGraph();
        // Translate, scale, translate back maps each point to p + s(x - p), a scaling about (px,
        // py); for example, px 100 and sx 0.5 take x 180 to 140.
        AffineTransform transform = new AffineTransform();
        Point2D p = new Point2D.Double();
        transform.translate(px, py);
        transform.scale(sx, sy);
        transform.translate(-px, -py);

        for (NodeCursor nodeCursor = baseGraph.nodes(); nodeCursor.ok(); nodeCursor.next())
        {
            NodeLayout
                    nodeLayout =
                    graph.getNodeLayout(nodeCursor.node());
            p.setLocation(nodeLayout.getX(), nodeLayout.getY());
            transform.transform(p, p);
            nodeLayout.setX(p.getX());
            nodeLayout.setY(p.getY());
        }
    }
}
