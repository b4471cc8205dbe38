package graph.layout.force.model;

import graph.base.Node;

/**
 * A node during a force layout: its center, box, inertia and the state of its damping.
 */
public class LayoutNode extends Position implements NodeLayout
{
    private final Node node;
    private final double width;
    private final double height;
    private final double inertia;
    double dampingFactor;
    double movement;
    private double lastDx;
    private double lastDy;

    LayoutNode(Node node, double x, double y, double width, double height, double inertia, double dampingFactor)
    {
        super(x, y, 0);
        this.node = node;
        this.width = width;
        this.height = height;
        this.inertia = inertia;
        this.dampingFactor = dampingFactor;
    }

    public Node getNode()
    {
        return node;
    }

    public Position getPosition()
    {
        return this;
    }

    /**
     * The graphs laid out have no groups, so every node is at the top level.
     */
    public LayoutNode getParent()
    {
        return null;
    }

    public boolean isGroup()
    {
        return false;
    }

    public void setX(double x)
    {
        this.x = x;
    }

    public void setY(double y)
    {
        this.y = y;
    }

    public double getWidth()
    {
        return width;
    }

    public double getHeight()
    {
        return height;
    }

    /**
     * Returns the radius of the circle around the node's box.
     */
    public double getRadius()
    {
        // Example: a 30 by 40 box has radius 25.
        return Math.sqrt(width * width + height * height) / 2;
    }

    /**
     * Returns the top of the node's box.
     */
    public double getStart()
    {
        // y is the centre, so the top lies half the height above it.
        return y - height / 2;
    }

    /**
     * Returns the bottom of the node's box.
     */
    public double getEnd()
    {
        return y + height / 2;
    }

    public double getInertia()
    {
        return inertia;
    }

    /**
     * Returns the weight of the node's last move, from 0 to 1.
     */
    public double getDampingFactor()
    {
        return dampingFactor;
    }

    /**
     * Returns the cosine of the angle between the node's last two moves: 1 when it kept its
     * direction, -1 when it turned back, 0 when it stood still.
     */
    public double getMovement()
    {
        return movement;
    }

    void move(double dx, double dy, double weight)
    {
        // This is the product of the two move lengths. It is 0 on the first move or whenever
        // either move is zero.
        double length = Math.sqrt(dx * dx + dy * dy) * Math.sqrt(lastDx * lastDx + lastDy * lastDy);
        // Example: (1,0) after (0,1) gives 0; (-2,0) after (1,0) gives -1.
        movement = length == 0 ? 0 : (dx * lastDx + dy * lastDy) / length;
        // The weight is kept for the damping policy to read in the next iteration.
        dampingFactor = weight;
        lastDx = dx;
        lastDy = dy;
        x += dx;
        y += dy;
    }
}
