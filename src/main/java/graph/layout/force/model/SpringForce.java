package graph.layout.force.model;

import graph.base.Edge;
import graph.base.EdgeCursor;
import graph.base.Node;

/**
 * Sums the spring pulls on a node from its edges. Springs to nodes with a different parent use the
 * order mode and a length scaled by lengthFactor. All other springs use mode.
 */
final class SpringForce implements ForceCalculator
{
    private int mode = 1;
    private int order = 1;
    private double lengthFactor = 1;

    /**
     * Retrieves the current force function mode of this spring
     * force calculator.
     *
     * @return the current force function mode
     * @see #setMode(int)
     */
    public int getMode()
    {
        return mode;
    }

    /**
     * Sets the force function mode of this spring calculator.
     *
     * @param mode the force function mode
     * @see #getMode()
     */
    public void setMode(int mode)
    {
        this.mode = mode;
    }

    /**
     * Retrieves the force function mode used for springs between nodes
     * with different parents.
     *
     * @return the force function mode used for springs between nodes
     *         with different parents
     */
    public int getOrder()
    {
        return order;
    }

    /**
     * Sets the force function mode used for springs between nodes
     * with different parents.
     *
     * @param order the force function mode used for springs between nodes
     *              with different parents
     */
    public void setOrder(int order)
    {
        this.order = order;
    }

    /**
     * Retrieves the factor applied to the length of springs between nodes
     * with different parents.
     *
     * @return the factor applied to the length of springs between nodes
     *         with different parents
     */
    public double getLengthFactor()
    {
        return lengthFactor;
    }

    /**
     * Sets the factor applied to the length of springs between nodes
     * with different parents.
     *
     * @param lengthFactor the factor applied to the length of springs between
     *                     nodes with different parents
     */
    public void setLengthFactor(double lengthFactor)
    {
        this.lengthFactor = lengthFactor;
    }

    /**
     * Callback for springs bound to a node.
     */
    public Position applyForce(LayoutNode v, IterationContext context, ForceVector force)
    {
        Node from = v.getNode();
        Position p1 = v.getPosition();
        LayoutNode parent = v.getParent();
        // The passed vector is cleared and filled in place, and that same object is returned.
        force.reset();
        edges:
        for (EdgeCursor i = from.edges(); i.ok(); i.next())
        {
            Edge e = i.edge();
            Node target = e.opposite(from);
            // Important - don't use self loops!
            if (target == from)
            {
                continue;
            }
            LayoutContext ctx = context.getLayoutContext();
            LayoutNode targetLayoutNode = ctx.getLayoutNode(target);
            double elen = ctx.getLayoutEdge(e).getLength();
            // Same-parent springs keep the edge length and mode. The branch below switches both.
            int forceMode = mode;
            if (parent != targetLayoutNode.getParent())
            {
                elen *= lengthFactor;
                forceMode = order;
                // A group and a node nested inside it share an edge that gets no spring. Both
                // directions of nesting are checked.
                if (v.isGroup() || targetLayoutNode.isGroup())
                {
                    // no spring between a node and one of its ancestors
                    for (LayoutNode f =
                            targetLayoutNode.getParent(); f != null; f = f.getParent())
                    {
                        if (f == v)
                        {
                            continue edges;
                        }
                    }
                    for (LayoutNode f2 = parent; f2 != null; f2 = f2.getParent())
                    {
                        if (f2 == targetLayoutNode)
                        {
                            continue edges;
                        }
                    }
                }
            }
            Position p2 = targetLayoutNode.getPosition();
            double dx = p2.getX() - p1.getX();
            double dy = p2.getY() - p1.getY();
            double dz = p2.getZ() - p1.getZ();
            double r2 = dx * dx + dy * dy + dz * dz;
            double pullFactor;
            double r = Math.sqrt(r2);
            // Coincident nodes give no direction to pull along, and r is a divisor in the default
            // case, so such edges are skipped.
            if (r < 0.001)
            {
                continue;
            }
            else
            {
                // A zero spring length would divide by zero, so 0.001 is used as the smallest
                // length.
                if (elen == 0)
                {
                    elen = 0.001;
                }
                switch (forceMode)
                {
                    // Mode 1: the pull grows linearly with distance; dx 30 with length 10 gives 3.
                    case 1:
                    {
                        pullFactor = 1.0 / elen;
                        break;
                    }
                    // Mode 2: quadratic; r 20 with length 10 gives factor 0.2, so dx 20 yields 4.
                    case 2:
                    {
                        pullFactor = r / (elen * elen);
                        break;
                    }
                    // The function value is divided by r so that scaling by dx, dy and dz spreads
                    // it along the unit direction.
                    default:
                    {
                        pullFactor = ForceFunctions.evaluate(r / elen, forceMode) / r;
                    }
                }
                // dx points from this node to the target, so a positive factor pulls toward the
                // target.
                force.add(pullFactor * dx, pullFactor * dy, pullFactor * dz);
            }
        }
        return force;


    }

}
