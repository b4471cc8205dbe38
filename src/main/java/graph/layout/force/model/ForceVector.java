package graph.layout.force.model;

/**
 * A force acting on a node, filled in place by forces and constraints.
 */
public class ForceVector extends Position
{
    public ForceVector()
    {
        super(0, 0, 0);
    }

    public void setX(double x)
    {
        this.x = x;
    }

    public void setY(double y)
    {
        this.y = y;
    }

    public void setZ(double z)
    {
        this.z = z;
    }

    /**
     * A reused vector must be reset before a new sum is added into it.
     */
    public void reset()
    {
        x = 0;
        y = 0;
        z = 0;
    }

    public void add(double dx, double dy, double dz)
    {
        x += dx;
        y += dy;
        z += dz;
    }
}
