package graph.layout.force.model;

/**
 * A constraint that changes the force on a node before the node moves.
 */
public abstract class NodeConstraint
{
    /**
     * How the subclass measures the node; LineDistanceConstraint tells what it means there.
     */
    protected boolean exclusive;

    /**
     * Subclasses pass whether they measure the node exclusively; the field stays writable
     * afterwards.
     */
    protected NodeConstraint(boolean exclusive)
    {
        this.exclusive = exclusive;
    }

    /**
     * Returns the force the node moves by, mostly the given vector changed in place.
     */
    public abstract Position constrain(LayoutNode node, IterationContext context, ForceVector force);
}
