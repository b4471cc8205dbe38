package graph.layout.force.model;

/**
 * Decides how much of its force a node moves by.
 */
interface DampingPolicy
{
    /**
     * Returns the node's new damping weight, from 0 (no move) to 1 (the full move).
     */
    double computeDisplacement(LayoutNode node, IterationContext context);
}
