package graph.layout.force.model;

import java.util.EventObject;

/**
 * Descriptor for layout event callbacks.
 */
public class LayoutEvent extends EventObject
{
    /**
     * All fields are final, so an event never changes after construction.
     */
    private final double causingY;
    private final double causingX;
    private final double causingLength;
    private final double centerX;
    private final double centerY;
    private final double radius;
    private final LayoutNode node;
    private final LayoutContext layout;

    /**
     * Constructs an event object with the given origin.
     */
    public LayoutEvent(LayoutGraph g, LayoutNode v, double causingX, double causingY, double causingLength, double centerX, double centerY, double radius)
    {
        // g is both the event source and the layout returned by getLayout.
        super(g);
        this.layout = g;
        this.node = v;
        this.causingX = causingX;
        this.causingY = causingY;
        this.causingLength = causingLength;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    /**
     * Returns the layout in which this event occurred.
     *
     * @return the layout in which this event occurred
     */
    public LayoutContext getLayout()
    {
        return layout;
    }

    /**
     * Returns the node of this event.
     *
     * @return the node of this event
     */
    public LayoutNode getNode()
    {
        return node;
    }

    /**
     * Returns the <var>x</var> coordinate of the center.
     *
     * @return the <var>x</var> coordinate of the center
     */
    public double getCenterX()
    {
        return centerX;
    }

    /**
     * Returns the <var>y</var> coordinate of the center.
     *
     * @return the <var>y</var> coordinate of the center
     */
    public double getCenterY()
    {
        return centerY;
    }

    /**
     * Returns the radius.
     *
     * @return the radius
     */
    public double getRadius()
    {
        return radius;
    }

    /**
     * Returns the <var>x</var> coordinate given to this event.
     *
     * @return the <var>x</var> coordinate given to this event
     */
    public double getX()
    {
        return causingX;
    }

    /**
     * Returns the <var>y</var> coordinate given to this event.
     *
     * @return the <var>y</var> coordinate given to this event
     */
    public double getY()
    {
        return causingY;
    }

    /**
     * Returns the length given to this event.
     *
     * @return the length given to this event
     */
    public double getLength()
    {
        return causingLength;
    }
}
