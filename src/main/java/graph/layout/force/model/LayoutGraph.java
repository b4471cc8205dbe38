package graph.layout.force.model;

import graph.base.DataProvider;
import graph.base.Edge;
import graph.base.EdgeCursor;
import graph.base.Node;
import graph.base.NodeCursor;
import graph.layout.GeometryGraph;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The graph of a force layout: a copy of the graph to lay out with a LayoutNode per node and a
 * LayoutEdge per edge.
 */
public class LayoutGraph implements LayoutContext
{
    private final GraphModel model;
    private final HashMap<Node, LayoutNode> nodes = new HashMap<Node, LayoutNode>();
    private final HashMap<Edge, LayoutEdge> edges = new HashMap<Edge, LayoutEdge>();

    /**
     * @param inertia gives each original node its inertia, 0 if null
     */
    LayoutGraph(GraphModel model, double springLength, DataProvider inertia, double damping)
    {
        this.model = model;
        graph.layout.LayoutGraph g = model.getGraph();
        for (NodeCursor nc = g.nodes(); nc.ok(); nc.next())
        {
            Node v = nc.node();
            // The provider is keyed by original nodes, so inertia is read through the copy's
            // original.
            double i = inertia == null ? 0 : inertia.getDouble(model.getOriginal(v));
            // LayoutNode positions are centres, which is why they are built from the centre
            // coordinates.
            nodes.put(v, new LayoutNode(v, g.getCenterX(v), g.getCenterY(v), g.getWidth(v), g.getHeight(v), i, damping));
        }
        for (EdgeCursor ec = g.edges(); ec.ok(); ec.next())
        {
            edges.put(ec.edge(), new LayoutEdge(springLength));
        }
    }

    public GeometryGraph getGraph()
    {
        return model.getGraph();
    }

    public NodeLayout getNodeLayout(Node node)
    {
        // The LayoutNode doubles as the NodeLayout. Nodes without an entry give null.
        return nodes.get(node);
    }

    public LayoutNode getLayoutNode(Node node)
    {
        return nodes.get(node);
    }

    public LayoutEdge getLayoutEdge(Edge edge)
    {
        return edges.get(edge);
    }

    /**
     * Moves every original node to the center its LayoutNode ended at.
     */
    void commit()
    {
        for (LayoutNode v : nodes.values())
        {
            // Centres are written back the way they were read, so a node that never moved keeps
            // its place.
            model.getOriginalGraph().setCenter((Node) model.getOriginal(v.getNode()), v.getX(), v.getY());
        }
    }

    /**
     * Gives an edge of the original graph a straight path, as the springs drew it.
     */
    void updateEdge(Edge originalEdge)
    {
        // An empty point list leaves the edge with no bends, a straight line between its ends.
        model.getOriginalGraph().setPoints(originalEdge, new ArrayList<Point2D.Double>());
    }
}
