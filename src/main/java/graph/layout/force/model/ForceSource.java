/*
 * Read-only view of a width, a height, and a first and second layout node.
 */
package graph.layout.force.model;

public interface ForceSource
{
    public double getWidth();

    public double getHeight();

    public LayoutNode getFirstNode();

    public LayoutNode getSecondNode();
}
