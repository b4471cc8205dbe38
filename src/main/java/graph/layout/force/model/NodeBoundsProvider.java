package graph.layout.force.model;

import graph.base.DataProvider;
import graph.base.Node;
import graph.layered.NodeExtent;
import graph.layered.NodeInfo;

/**
 * Supplies layer rank and horizontal bounds of nodes from the layer model and its layout.
 */
class NodeBoundsProvider implements NodeBoundsSource
{
    private final LayerModel layerModel;
    private final DataProvider nodeExtents;

    NodeBoundsProvider(LayerModel layerModel, DataProvider nodeExtents)
    {
        this.layerModel = layerModel;
        this.nodeExtents = nodeExtents;
    }

    /**
     * Queries the rank of the given node.
     *
     * @param n the node to be queried
     * @return the rank of the given node
     */
    public int getRank(Node n)
    {
        // The rank is the index of the layer the node is assigned to.
        NodeInfo nodeInfo = layerModel.getNodeInfos().getInfo(n);
        return nodeInfo.getLayer().getIndex();
    }

    /**
     * Queries the left bounds of the nodes box.
     *
     * @param n the node to be queried
     * @return the left bounds of the nodes box
     */
    public double getLeft(Node n)
    {
        // With an extent, the box is centered on the layout center using the extent width; center
        // 50 and width 20 give left 40 and right 60. Without an extent or provider, the layout box
        // is used.
        NodeExtent nodeExtent = nodeExtents == null ? null : (NodeExtent) nodeExtents.get(n);
        if (nodeExtent != null)
        {
            return layerModel.getLayout().getCenterX(n) - nodeExtent.getWidth() / 2.0;
        }
        else
        {
            return layerModel.getLayout().getX(n);
        }
    }

    /**
     * Queries the right bounds of the nodes box.
     *
     * @param n the node to be queried
     * @return the right bounds of the nodes box
     */
    public double getRight(Node n)
    {
        NodeExtent nodeExtent = nodeExtents == null ? null : (NodeExtent) nodeExtents.get(n);
        if (nodeExtent != null)
        {
            return layerModel.getLayout().getCenterX(n) + nodeExtent.getWidth() / 2.0;
        }
        else
        {
            return layerModel.getLayout().getX(n) + layerModel.getLayout().getWidth(n);
        }
    }
}
