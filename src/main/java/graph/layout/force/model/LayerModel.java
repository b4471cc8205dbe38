package graph.layout.force.model;

import graph.base.DataProvider;
import graph.base.Node;
import graph.base.NodeCursor;
import graph.base.NodeLayer;
import graph.layered.NodeInfo;
import graph.layout.spacing.Spacing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Assigns the nodes of the graph to layers by rank, and keeps each node below the layer above
 * it and above the layer below it while the force layout runs.
 */
class LayerModel
{
    private final graph.layout.LayoutGraph layout;
    private final List<NodeLayer> layers = new ArrayList<NodeLayer>();
    private final HashMap<Node, NodeInfo> infos = new HashMap<Node, NodeInfo>();

    /**
     * @param ranks gives each original node its rank, 0 for the top layer
     */
    LayerModel(GraphModel model, DataProvider ranks)
    {
        layout = model.getGraph();
        for (NodeCursor nc = layout.nodes(); nc.ok(); nc.next())
        {
            Node v = nc.node();
            // The provider is keyed by original nodes, so the rank is looked up through the copy's
            // original.
            int rank = ranks.getInt(model.getOriginal(v));
            // Layers are created up to the rank, so layer indexes equal ranks and an unused rank
            // still has an empty layer. A negative rank throws at layers.get.
            while (layers.size() <= rank)
            {
                NodeLayer layer = new NodeLayer();
                layer.setIndex(layers.size());
                layers.add(layer);
            }
            layers.get(rank).add(v);
            // Each node's info refers to the layer it was put in.
            infos.put(v, new NodeInfo(layers.get(rank)));
        }
    }

    /**
     * The model holds the node infos itself.
     */
    LayerModel getNodeInfos()
    {
        return this;
    }

    NodeInfo getInfo(Node node)
    {
        return infos.get(node);
    }

    graph.layout.LayoutGraph getLayout()
    {
        return layout;
    }

    /**
     * Adds a SpanConstraint per node that keeps it after the nodes of the layer above and before
     * those of the layer below that overlap it horizontally at the start.
     */
    void addConstraints(LayoutGraph graph, NodeBoundsSource bounds, Spacing spacing, List<NodeConstraint> constraints)
    {
        for (NodeLayer layer : layers)
        {
            for (Object o : layer)
            {
                Node v = (Node) o;
                int rank = bounds.getRank(v);
                // One spacing serves both sides, so the gap to the layer above equals the gap to
                // the layer below.
                AxisConstraint span = new SpanConstraint(graph.getNodeLayout(v), AxisConstraint.Y_AXIS, spacing, spacing);
                // The top layer loops over an empty NodeLayer, so it records no lower node.
                for (Object u : rank > 0 ? layers.get(rank - 1) : new NodeLayer())
                {
                    if (overlap(bounds, v, (Node) u))
                    {
                        span.addLowerConstraint(graph.getLayoutNode((Node) u));
                    }
                }
                // Likewise the bottom layer records no upper node.
                for (Object u : rank + 1 < layers.size() ? layers.get(rank + 1) : new NodeLayer())
                {
                    if (overlap(bounds, v, (Node) u))
                    {
                        span.addUpperConstraint(graph.getLayoutNode((Node) u));
                    }
                }
                constraints.add(span);
            }
        }
    }

    private static boolean overlap(NodeBoundsSource bounds, Node v, Node u)
    {
        // The comparisons are strict, so boxes that only touch do not overlap. Example: spans 0 to
        // 10 and 10 to 20 do not overlap.
        return bounds.getLeft(u) < bounds.getRight(v) && bounds.getLeft(v) < bounds.getRight(u);
    }
}
