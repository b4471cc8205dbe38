package graph.layout.force.model;

/**
 * Describes a constraint on points, which confines
 * a specified node to a set of points with a distance
 * to a line of at least a given value.
 */
public class LineDistanceConstraint extends NodeConstraint
{
    /**
     * Sets the endpoints of the line that defines the
     * domain of the <code>LineDistanceConstraint</code>
     */
    public void setEndpoints(Position p1, Position p2)
    {
        start = p1;
        end = p2;
        dx = p2.getX() - p1.getX();
        dy = p2.getY() - p1.getY();
        length = Math.sqrt(dx * dx + dy * dy);
        // (ux, uy) is the unit normal (dy, -dx) / length; a line from (0,0) to (10,0) gives (0,
        // -1).
        ux = dy / length;
        uy = -dx / length;
    }


    /**
     * Gets the minimum distance of the constrained nodes from the specified line
     *
     * @see #setEndpoints(Position, Position)
     */
    public double getLimit()
    {
        return limit;
    }


    public void setLimit(double limit)
    {
        this.limit = limit;
    }


    public LineDistanceConstraint(Position start, Position end, double limit)
    {
        this(start, end, limit, true);
    }


    protected LineDistanceConstraint(Position start, Position end, double limit, boolean exclusive)
    {
        super(exclusive);
        setEndpoints(start, end);
        this.limit = limit;
    }


    protected Position start;
    protected Position end;
    protected double length;
    protected double dx;
    protected double dy;
    protected double ux;
    protected double uy;
    protected double limit;

    public Position constrain(LayoutNode node, IterationContext context, ForceVector force)
    {
        Position pos = node.getPosition();

        double ldx = pos.getX() - start.getX();
        double ldy = pos.getY() - start.getY();

        // This is the signed perpendicular distance from the line. For that line, (5,-3) gives 3
        // and (5,3) gives -3.
        double d = (ldx * dy - ldy * dx) / length;
        if (!exclusive)
        {
            // Non-exclusive constraints measure to the edge of the node rather than its center.
            d -= node.getRadius();
        }

        // The force is left untouched when the node is beyond the limit, on or behind the line, or
        // projects past either endpoint.
        if (d > limit || d <= 0.001 ||
                (pos.getX() - end.getX()) * uy - (pos.getY() - end.getY()) * ux < 0 ||
                (pos.getX() - start.getX()) * uy - (pos.getY() - start.getY()) * ux > 0)
        {
            return force;
        }

        // Strength falls linearly to 0 at the limit; d 3 with limit 6 gives 0.5.
        double factor = (1.0 - d / limit);

        double fx = ux * factor;
        double fy = uy * factor;

        // This overwrites any earlier x and y and zeroes z.
        force.setX(fx);
        force.setY(fy);
        force.setZ(0.0);
        return force;
    }
}
