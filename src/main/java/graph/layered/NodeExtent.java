package graph.layered;

/**
 * The horizontal extent a node takes in a layer, which may differ from its box.
 */
public class NodeExtent {

    private final double width;

    /**
     * Only the width along the layer is kept; no height.
     */
    public NodeExtent(double width) {
        this.width = width;
    }

    public double getWidth() {
        return width;
    }
}
