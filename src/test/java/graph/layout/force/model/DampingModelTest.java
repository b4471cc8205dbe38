/*
 * Checks that DampingModel.computeDisplacement keeps its result within 0 to 1: weight 0.98 with
 * movement 1 gives 1, weight 0.01 with movement -1 gives 0, weight 0.5 with movement 1 gives 0.54
 * less 1e-7, and inertia 1 gives 0.
 */
package graph.layout.force.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DampingModelTest
{
    private static LayoutNode node(double inertia, double weight, double movement)
    {
        LayoutNode v = new LayoutNode(null, 0, 0, 30, 30, inertia, weight);
        v.movement = movement;
        return v;
    }

    @Test
    public void weightStaysBetweenZeroAndOne()
    {
        DampingModel model = new DampingModel();
        assertEquals(1, model.computeDisplacement(node(0, 0.98, 1), null), 0);
        assertEquals(0, model.computeDisplacement(node(0, 0.01, -1), null), 0);
        assertEquals(0.5 + 0.04 - 1e-7, model.computeDisplacement(node(0, 0.5, 1), null), 1e-12);
        assertEquals(0, model.computeDisplacement(node(1, 0.5, 1), null), 0);
    }
}
