package graph.layout.force.model;

/**
 * The box of a node during a force layout; x and y are its center.
 */
public interface NodeLayout
{
    /**
     * Returns how strongly the node resists moving, from 0 (free) to 1 (fixed).
     */
    double getInertia();

    /**
     * x is the center, so the box spans x - width/2 to x + width/2.
     */
    double getX();

    double getY();

    void setX(double x);

    void setY(double y);

    double getWidth();

    double getHeight();
}
