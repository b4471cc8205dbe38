/*
 * Axis constraint on the node's y coordinate. Its limits are pushed by neighbouring nodes, widened
 * by the leading or trailing gap of the given spacings.
 */
package graph.layout.force.model;

import graph.layout.spacing.Spacing;

final class SpanConstraint extends AxisConstraint
{
    private final Spacing lowerSpacing;
    private final Spacing upperSpacing;

    SpanConstraint(NodeLayout node, int constraintType, Spacing lowerSpacing, Spacing upperSpacing)
    {
        super(node, constraintType);
        this.lowerSpacing = lowerSpacing;
        this.upperSpacing = upperSpacing;
    }
    
    public double getPosition()
    {
        return nodeLayout.getY() ;
    }

    public void setPosition(double position)
    {
       nodeLayout.setY(position);
    }

    public double getLowerBound()
    {
        // A null spacing means no gap on that side.
        return lowerSpacing == null ? 0 : lowerSpacing.getLeading();
    }

    public double getUpperBound()
    {
        return upperSpacing == null ? 0 : upperSpacing.getTrailing();
    }

    public void addLowerConstraint(LayoutNode n)
    {
        if (ConstraintUtil.isActive(n))
        {
            // For example, a node ending at 40 with a leading gap of 5 raises lowerLimit to at
            // least 45. Only the tightest bound is kept, and inactive nodes are still recorded.
            double pos = n.getEnd() + getLowerBound();
            lowerLimit = Math.max(lowerLimit, pos);
        }
        lowerNodes.add(n);
    }

    public void addUpperConstraint(LayoutNode n)
    {
        if (ConstraintUtil.isActive(n))
        {
            // Mirror of the lower case: the smallest start minus the trailing gap wins.
            double pos = n.getStart() - getUpperBound();
            upperLimit = Math.min(upperLimit, pos);
        }
        upperNodes.add(n);
    }
}
