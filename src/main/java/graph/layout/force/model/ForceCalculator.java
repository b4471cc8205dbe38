package graph.layout.force.model;

/**
 * A force on a node: fills the given vector, which it clears first, and returns it.
 */
interface ForceCalculator
{
    /**
     * The vector may be reused, so callers read its values before the next call.
     */
    Position applyForce(LayoutNode node, IterationContext context, ForceVector force);
}
