package graph.layout.force.model;

import graph.base.Edge;
import graph.base.EdgeCursor;
import graph.base.Node;
import graph.base.NodeCursor;
import graph.util.DataStore;

import java.util.HashMap;

/**
 * A copy of the graph to lay out, so that stages may hide nodes without touching the original,
 * and the mapping from the copy's elements to the original ones.
 */
class GraphModel
{
    private final graph.layout.LayoutGraph original;
    private final graph.layout.LayoutGraph copy = new graph.layout.LayoutGraph();
    private final DataStore mapping = new DataStore();
    private final FallbackMap originals = new FallbackMap(this);

    GraphModel(graph.layout.LayoutGraph original)
    {
        this.original = original;
        // This maps original to copy and is needed only while edges are copied. The mapping store
        // points from copy to original.
        HashMap<Node, Node> copies = new HashMap<Node, Node>();
        for (NodeCursor nc = original.nodes(); nc.ok(); nc.next())
        {
            Node v = nc.node();
            Node c = copy.createNode();
            copy.setSize(c, original.getWidth(v), original.getHeight(v));
            // Size and location are copied as they are, so each copy starts where its original is.
            copy.setLocation(c, original.getX(v), original.getY(v));
            copies.put(v, c);
            mapping.put(c, v);
        }
        for (EdgeCursor ec = original.edges(); ec.ok(); ec.next())
        {
            Edge e = ec.edge();
            // Edges come after all nodes, so the copies of both ends already exist.
            mapping.put(copy.createEdge(copies.get(e.source()), copies.get(e.target())), e);
        }
    }

    static DataStore mappingOf(GraphModel model)
    {
        return model.mapping;
    }

    graph.layout.LayoutGraph getGraph()
    {
        return copy;
    }

    graph.layout.LayoutGraph getOriginalGraph()
    {
        return original;
    }

    /**
     * Returns the original of a copied node or edge; any other element stands for itself.
     */
    Object getOriginal(Object element)
    {
        return originals.get(element);
    }
}
