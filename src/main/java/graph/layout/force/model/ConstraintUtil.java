package graph.layout.force.model;

/**
 * Helpers for constraints.
 */
final class ConstraintUtil
{
    private ConstraintUtil()
    {
    }

    /**
     * A node is active while it is in its graph, that is not hidden.
     */
    static boolean isActive(LayoutNode node)
    {
        // A hidden node has been taken out of its graph, so its graph is null.
        return node.getNode().getGraph() != null;
    }
}
