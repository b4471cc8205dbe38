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
    private final LayerModel graphModel;
    private final DataProvider nodeExtends;

    NodeBoundsProvider(LayerModel graphModel, DataProvider extendDP)
    {
        this.graphModel = graphModel;
        this.nodeExtends = extendDP;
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
        NodeInfo gn = graphModel.getNodeInfos().getInfo(n);
        return gn.getLayer().getIndex();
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
        NodeExtent extendsData = nodeExtends == null ? null : (NodeExtent) nodeExtends.get(n);
        if (extendsData != null)
        {
            return graphModel.getLayout().getCenterX(n) - extendsData.getWidth() / 2.0;
        }
        else
        {
            return graphModel.getLayout().getX(n);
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
        NodeExtent extendsData = nodeExtends == null ? null : (NodeExtent) nodeExtends.get(n);
        if (extendsData != null)
        {
            return graphModel.getLayout().getCenterX(n) + extendsData.getWidth() / 2.0;
        }
        else
        {
            return graphModel.getLayout().getX(n) + graphModel.getLayout().getWidth(n);
        }
    }
}
