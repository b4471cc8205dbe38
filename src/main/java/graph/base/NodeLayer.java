package graph.base;

/**
 * One layer (rank) of nodes.
 */
public class NodeLayer extends NodeList {

    /**
     * This is 0 until setIndex is called.
     */
    private int index;

    /**
     * Returns the position of this layer among the layers, 0 for the first.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
