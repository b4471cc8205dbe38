package graph.layout.force.model;

/**
 * Force laws by mode: the force at a distance given in units of the preferred length is that
 * distance to the power of the mode. Mode 1 is linear, 2 quadratic and -2 falls off with the square.
 */
final class ForceFunctions
{
    private ForceFunctions()
    {
    }

    static double evaluate(double distance, int mode)
    {
        // Example: distance 2 with mode -2 gives 0.25. Distance 0 with a negative mode gives
        // infinity.
        return Math.pow(distance, mode);
    }
}
