package graph.layered;

import graph.base.NodeLayer;

/**
 * What a layered drawing knows of a node: the layer it is assigned to.
 */
public class NodeInfo {

    private final NodeLayer layer;

    /**
     * The layer is fixed at construction; there is no setter.
     */
    public NodeInfo(NodeLayer layer) {
        this.layer = layer;
    }

    public NodeLayer getLayer() {
        return layer;
    }
}
