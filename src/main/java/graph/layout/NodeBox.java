package graph.layout;

/**
 * A node's box: its top-left corner and its size.
 */
public interface NodeBox {

    /**
     * The top-left corner, not the centre.
     */
    double getX();

    double getY();

    double getWidth();

    double getHeight();
}
