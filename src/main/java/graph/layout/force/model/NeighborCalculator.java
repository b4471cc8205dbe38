package graph.layout.force.model;

import graph.base.Node;
import graph.base.NodeCursor;
import graph.base.NodeList;
import graph.util.DataStore;

/**
 * Pushes each node away from its neighbors, the other nodes within three spring lengths. The
 * push falls off with the square of the distance, less its value at three spring lengths so that
 * it fades to nothing there. Nodes on the same spot are pushed apart in a random direction.
 */
final class NeighborCalculator implements ForceCalculator
{
    /**
     * The key of the calculator's entry on the graph.
     */
    static final Object KEY = new Object();

    private final double length;
    /**
     * Neighbour lists are kept by copied node.
     */
    private final DataStore provider = new DataStore();

    NeighborCalculator(double length)
    {
        this.length = length;
    }

    /**
     * Returns the neighbors found for each node in the last iteration, a NodeList by node.
     */
    static DataStore providerOf(NeighborCalculator calculator)
    {
        return calculator.provider;
    }

    public Position applyForce(LayoutNode v, IterationContext context, ForceVector force)
    {
        force.reset();
        NodeList neighbors = new NodeList();
        // Each call checks every node, so one iteration costs time quadratic in the node count.
        for (NodeCursor nc = context.getCurrentGraph().getGraph().nodes(); nc.ok(); nc.next())
        {
            Node n = nc.node();
            LayoutNode u = context.getLayoutContext().getLayoutNode(n);
            double dx = v.getX() - u.getX();
            double dy = v.getY() - u.getY();
            double dz = v.getZ() - u.getZ();
            double r = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // At three spring lengths the push is already 0, so farther nodes are skipped.
            if (u == v || r >= 3 * length)
            {
                continue;
            }
            neighbors.add(n);
            // Below 0.001 the direction is undefined and the push would blow up, so the node gets
            // a unit push in a random direction.
            if (r < 0.001)
            {
                double angle = context.getRandom().nextDouble() * 2 * Math.PI;
                force.add(Math.cos(angle), Math.sin(angle), 0);
            }
            else
            {
                // Dividing by r makes (dx,dy,dz) a unit direction. Example: r equal to the length
                // gives 1 minus 1/9, about 0.889.
                double f = (ForceFunctions.evaluate(r / length, -2) - ForceFunctions.evaluate(3, -2)) / r;
                force.add(f * dx, f * dy, f * dz);
            }
        }
        // This replaces the node's entry from the last iteration.
        provider.put(v.getNode(), neighbors);
        return force;
    }
}
