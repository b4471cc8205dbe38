/*
 * Computes a per-node damping weight between 0 and 1. Each node gets its own DampingState, created
 * on first use and kept in a map. dampedForce feeds that state the node's movement and picks one
 * of four rates depending on whether the direction kept or flipped its sign. computeDisplacement
 * adds the resulting term to the node's damping factor and clamps the sum.
 */
package graph.layout.force.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Standard model for damping.
 *
 * @see DampingState
 */
class DampingModel implements DampingPolicy
{
    private static final double EPSILON = 0.0000001;

    private static final double LOW_RATE_A = 0.01 - EPSILON;
    private static final double HIGH_RATE_A = 0.04 - EPSILON;

    private static final double LOW_RATE_B = 0.01;

    private static final double HIGH_RATE_B = 0.04;


    double dampPosNeg;
    double dampPos;
    double dampNegPos;
    double dampNeg;

    /**
     * Keyed by node; entries are added on first lookup and never removed here, so each node's
     * state carries over between iterations.
     */
    private Map states = new HashMap();


    DampingModel()
    {
        this(LOW_RATE_A, HIGH_RATE_A, LOW_RATE_B, HIGH_RATE_B);
    }

    /**
     * minAlpha applies after a flip to positive, maxAlpha to steady positive, minBeta after a flip
     * to negative and maxBeta to steady negative.
     */
    DampingModel(double minAlpha, double maxAlpha, double minBeta,
                 double maxBeta)
    {
        this.dampNegPos = minBeta;
        this.dampPos = maxAlpha;
        this.dampPosNeg = minAlpha;
        this.dampNeg = maxBeta;
    }

    /**
     * The maximum damping model weight.
     */
    public static final double MAX_WEIGHT = 1;
    /**
     * The minimum damping model weight.
     */
    public static final double MIN_WEIGHT = 0;

    public double computeDisplacement(LayoutNode node, IterationContext context)
    {
        // An inertia of exactly 1 returns 0 at once, and the node's damping state is not updated.
        if (node.getInertia() == 1.0)
        {
            return MIN_WEIGHT;
        }
        double df = dampedForce(node);
        double d = node.getDampingFactor() + df;
        // For example, a factor of 0.98 plus a term of 0.04 gives 1.02, which is clamped to 1.
        d = Math.min(d, MAX_WEIGHT);
        d = Math.max(d, MIN_WEIGHT);
        return d;
    }

    double dampedForce(LayoutNode node)
    {
        DampingState state = stateFor(node);
        state.update(node.getMovement());

        double direction = state.getCurrent();
        // The product is negative only on a sign flip; a zero on either side counts as no flip.
        if (state.getPrevious() * direction < 0)
        {
            if (direction > 0)
            {
                return dampPosNeg * direction;
            }
            else
            {
                return dampNegPos * direction;
            }
        }
        else if (direction > 0)
        {
            return dampPos * direction;
        }
        return dampNeg * direction;
    }

    DampingState stateFor(LayoutNode node)
    {
        DampingState state = (DampingState) states.get(node);
        if (state == null)
        {
            state = new DampingState();
            states.put(node, state);
        }
        return state;
    }

}
