/*
 * Holds a point in three dimensions that only the constructor sets; the protected fields remain
 * writable by subclasses and classes of this package.
 */
package graph.layout.force.model;

/**
 * A point in three dimensions.
 */
public class Position
{
    protected double x;
    protected double y;
    protected double z;

    public Position(double x, double y, double z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX()
    {
        return x;
    }

    public double getY()
    {
        return y;
    }

    public double getZ()
    {
        return z;
    }
}
