package graph.layout.force.model;

/**
 * An edge during a force layout: a spring with its preferred length.
 */
public class LayoutEdge
{
    private final double length;

    /**
     * Every edge gets the session's spring length. It stays fixed for the whole run.
     */
    LayoutEdge(double length)
    {
        this.length = length;
    }

    public double getLength()
    {
        return length;
    }
}
