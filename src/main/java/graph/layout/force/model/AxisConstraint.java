package graph.layout.force.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a node's position along one axis between a lower and an upper limit, which the nodes
 * before and after it along that axis give.
 */
abstract class AxisConstraint extends NodeConstraint
{
    /**
     * The constraint type of a constraint on the y axis; any other type means the x axis.
     */
    static final int Y_AXIS = 1;

    private final int axis;
    NodeLayout nodeLayout;
    /**
     * Both limits start unbounded, so any position passes until a recorded node narrows them.
     */
    double lowerLimit = -Double.MAX_VALUE;
    double upperLimit = Double.MAX_VALUE;
    List<LayoutNode> lowerNodes = new ArrayList<LayoutNode>();
    List<LayoutNode> upperNodes = new ArrayList<LayoutNode>();

    /**
     * @param constraintType the axis the subclass works on, Y_AXIS or another type for x
     */
    AxisConstraint(NodeLayout nodeLayout, int constraintType)
    {
        super(false);
        this.nodeLayout = nodeLayout;
        this.axis = constraintType;
    }

    abstract double getPosition();

    abstract void setPosition(double position);

    /**
     * Records a node the constrained node stays after.
     */
    abstract void addLowerConstraint(LayoutNode node);

    /**
     * Records a node the constrained node stays before.
     */
    abstract void addUpperConstraint(LayoutNode node);

    /**
     * Puts the constrained node back between its limits and cuts its force along the axis so that
     * the node's move, at most its force times the temperature, stays within them. Other nodes are
     * left alone. The limits are computed anew from the recorded nodes, which move during the
     * layout.
     */
    public Position constrain(LayoutNode node, IterationContext context, ForceVector force)
    {
        // Each constraint belongs to one node. The force of every other node passes through
        // unchanged.
        if (node != nodeLayout)
        {
            return force;
        }
        // The old lists are taken out first because the add methods record into fresh lists while
        // the limits are rebuilt.
        List<LayoutNode> lower = lowerNodes;
        List<LayoutNode> upper = upperNodes;
        lowerNodes = new ArrayList<LayoutNode>();
        upperNodes = new ArrayList<LayoutNode>();
        lowerLimit = -Double.MAX_VALUE;
        upperLimit = Double.MAX_VALUE;
        for (LayoutNode n : lower)
        {
            addLowerConstraint(n);
        }
        for (LayoutNode n : upper)
        {
            addUpperConstraint(n);
        }
        double position = getPosition();
        if (position < lowerLimit)
        {
            position = lowerLimit;
        }
        else if (position > upperLimit)
        {
            position = upperLimit;
        }
        setPosition(position);
        double t = context.getTemperature();
        double f = axis == Y_AXIS ? force.getY() : force.getX();
        // At temperature 0 the node cannot move, so the force is left as is and no division by
        // zero happens.
        if (t > 0)
        {
            // This keeps force times temperature within the limits. Example: position 10, limits 0
            // and 20, t 5 keep the force between -2 and 2.
            f = Math.max(Math.min(f, (upperLimit - position) / t), (lowerLimit - position) / t);
        }
        if (axis == Y_AXIS)
        {
            force.setY(f);
        }
        else
        {
            force.setX(f);
        }
        return force;
    }
}
