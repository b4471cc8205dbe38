package graph.layout.force.model;

/**
 * The previous and current movement of a node.
 */
class DampingState
{
    private double previous;
    private double current;

    void update(double movement)
    {
        // The shift comes first, so previous holds the movement before the latest. Both start at
        // 0.
        previous = current;
        current = movement;
    }

    double getCurrent()
    {
        return current;
    }

    double getPrevious()
    {
        return previous;
    }
}
