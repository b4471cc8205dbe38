/*
 * Shrinks node positions toward a fixed center until every node's box corners lie inside an
 * axis-aligned ellipse. layout hides nodes with inertia exactly 1, so they neither limit the
 * scaling nor receive it. scaleNodes then takes the smallest factor that overlapFactor gives over
 * the four corners of each remaining node and moves every center by that factor. Node sizes are
 * never changed.
 */
package graph.layout.force.model;

import graph.base.Node;
import graph.base.NodeCursor;
import graph.base.NodeList;
import graph.layout.GeometryGraph;
import graph.util.GraphHider;

/**
 * A <var>layout agent</var> (or <var>layout stage</var>) that scales the node
 * positions about a center such that the node bounds fit into the ellipse
 * with the given radii around that center.
 */
public class OverlapRemover implements LayoutStage
{
    /**
     * Creates a new OverlapRemover.
     *
     * @param centerX x coordinate of the center.
     * @param centerY y coordinate of the center.
     * @param radiusX horizontal radius of the ellipse.
     * @param radiusY vertical radius of the ellipse.
     */
    public OverlapRemover(double centerX, double centerY, double radiusX, double radiusY)
    {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
    }


    private double centerX;
    private double centerY;
    private double radiusX;
    private double radiusY;


    /**
     * Scales the graph while the nodes with an inertia of 1 are hidden.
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
        // The hidden nodes stay out of both loops in scaleNodes and are restored right after, so
        // their positions are untouched.
        hider.hide(fixedNodes);
        scaleNodes(context, graph);
        hider.unhideAll();
    }


    /**
     * Scales the node locations about the center such that the corners of
     * all nodes lie within the ellipse.
     */
    private void scaleNodes(IterationContext context, LayoutGraph graph)
    {
        GeometryGraph baseGraph = graph.getGraph();
        double scaleFactor = 1.0;
        for (NodeCursor nodeCursor = baseGraph.nodes();
             nodeCursor.ok(); nodeCursor.next())
        {
            Node node = nodeCursor.node();
            LayoutNode
                    layoutNode =
                    graph.getLayoutNode(node);
            double w = layoutNode.getWidth() * 0.5;
            double x = layoutNode.getX();
            double h = layoutNode.getHeight() * 0.5;
            double y = layoutNode.getY();
            // Each corner is the center plus or minus half the width and height; one factor is
            // taken per corner, and the smallest across all nodes wins.
            double f = overlapFactor(centerX, centerY, radiusX, radiusY, x, y, w, h);
            scaleFactor = Math.min(scaleFactor, f);
            f = overlapFactor(centerX, centerY, radiusX, radiusY, x, y, -w, h);
            scaleFactor = Math.min(scaleFactor, f);
            f = overlapFactor(centerX, centerY, radiusX, radiusY, x, y, w, -h);
            scaleFactor = Math.min(scaleFactor, f);
            f = overlapFactor(centerX, centerY, radiusX, radiusY, x, y, -w, -h);
            scaleFactor = Math.min(scaleFactor, f);
            // 0 is the lowest factor overlapFactor can return, so scanning further cannot change
            // the result.
            if (scaleFactor == 0)
            {
                break;
            }
        }
        if (scaleFactor < 1.0)
        {
            for (NodeCursor nodeCursor = baseGraph.nodes();
                 nodeCursor.ok(); nodeCursor.next())
            {
                Node node = nodeCursor.node();
                NodeLayout
                        nodeLayout =
                        graph.getNodeLayout(node);
                double x = nodeLayout.getX();
                double y = nodeLayout.getY();
                // Each center moves along its ray from the ellipse center; for example, a factor
                // of 0.75 takes x from 8 to 6 around a center of 0.
                x = centerX + (x - centerX) * scaleFactor;
                y = centerY + (y - centerY) * scaleFactor;
                nodeLayout.setX(x);
                nodeLayout.setY(y);
            }
        }
    }


    static double overlapFactor(double centerX, double centerY, double radiusX, double radiusY, double px, double py, double dx, double dy)
    {
        double x = px + dx;
        double y = py + dy;
        // u and v place the corner in a space where the ellipse becomes the unit circle.
        double u = (x - centerX) / radiusX;
        double v = (y - centerY) / radiusY;
        if (u * u + v * v <= 1.0)
        {
            return 1.0;
        }
        double cx = (px - centerX) / radiusX;
        double cy = (py - centerY) / radiusY;
        double m = Math.sqrt(cx * cx + cy * cy);
        // um and vm equal the scaled node center, and ur and vr equal the corner again. The line
        // therefore runs through the corner parallel to the center's ray, which is the path the
        // corner follows under scaling.
        double uc = u - cx;
        double vc = v - cy;
        double um = u - uc;
        double vm = v - vc;
        double ur = um + uc;
        double vr = vm + vc;
        double r2 = 1.0;
        double d2 = (um * um) + (vm * vm);
        double det = uc * vr - ur * vc;
        // det is the cross term of that line, and the line meets the unit circle only if disc is
        // not negative.
        double disc = r2 * r2 * d2 - det * det;
        if (disc >= 0.0)
        {
            double disc2 = Math.sqrt(disc);
            // This takes the crossing on the side the center ray points to; since r2 is 1, dy2 is
            // simply iy minus v.
            double ix = (det * vm + um * disc2) / d2;
            double iy = (-det * um + vm * disc2) / d2;
            double dx2 = ix - u;
            double dy2 = -1.0 + r2 + iy - v;
            double dist2 = Math.sqrt(dx2 * dx2 + dy2 * dy2);
            // Moving the corner back by dist2 needs a scale of (m - dist2)/m. For example, with
            // the center at 0.8 and the corner at 1.2 on the x axis, the crossing is at 1, dist2
            // is 0.2 and the factor is 0.75.
            if (dist2 < m)
            {
                return (m - dist2) / m;
            }
            // A result of 0 means no scaling brings this corner inside, and the caller then moves
            // every node onto the center.
            return 0.0;
        }
        return 0.0;
    }
}
