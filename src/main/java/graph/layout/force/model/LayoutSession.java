package graph.layout.force.model;

import graph.base.DataProvider;
import graph.base.EdgeCursor;
import graph.base.NodeCursor;
import graph.layout.spacing.Spacing;
import graph.util.RandomSource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A force-directed layout. Each iteration sums the forces on every node (springs along the
 * edges, pushes from its neighbors), applies the constraints, damps the move and moves the
 * node, then cools the temperature and tells the listeners. After the iterations the stages run,
 * and the positions are written back to the graph with straight edges.
 */
public class LayoutSession
{
    private final double springLength;
    private final int iterations;
    private final IterationContext context = new IterationContext();
    private final SpringForce springs = new SpringForce();
    private final NeighborCalculator neighbors;
    private final List<NodeConstraint> constraints = new ArrayList<NodeConstraint>();
    private final List<LayoutStage> stages = new ArrayList<LayoutStage>();
    private final List<Consumer<LayoutEvent>> listeners = new ArrayList<Consumer<LayoutEvent>>();
    private DataProvider inertia;
    private DataProvider ranks;
    private DataProvider extents;
    private Spacing spacing;
    private LayoutGraph graph;

    /**
     * @param springLength the preferred length of the edges
     * @param iterations   the number of iterations per run
     * @param seed         the seed of the random source, for repeatable layouts
     */
    public LayoutSession(double springLength, int iterations, long seed)
    {
        this.springLength = springLength;
        this.iterations = iterations;
        // The random source is made once per session. Later runs carry on its sequence, since
        // reset keeps it.
        context.random = new RandomSource(seed);
        neighbors = new NeighborCalculator(springLength);
    }

    static LayoutGraph graphOf(LayoutSession session)
    {
        return session.graph;
    }

    /**
     * Sets the inertia of each node, from 0 (free) to 1 (fixed); nodes without one are free.
     */
    public void setInertia(DataProvider inertia)
    {
        this.inertia = inertia;
    }

    /**
     * Keeps the nodes in layers: ranks gives each node its layer, 0 for the top one, extents
     * (or null) the width a node takes in its layer, and spacing the gaps to the layers above and
     * below.
     */
    public void setLayers(DataProvider ranks, DataProvider extents, Spacing spacing)
    {
        this.ranks = ranks;
        this.extents = extents;
        this.spacing = spacing;
    }

    public void addConstraint(NodeConstraint constraint)
    {
        constraints.add(constraint);
    }

    public void addStage(LayoutStage stage)
    {
        stages.add(stage);
    }

    /**
     * Adds a listener that gets an event per iteration about the node that moved farthest.
     */
    public void addLayoutListener(Consumer<LayoutEvent> listener)
    {
        listeners.add(listener);
    }

    public void layout(graph.layout.LayoutGraph original)
    {
        GraphModel model = new GraphModel(original);
        context.reset();
        context.graphModel = model;
        // Each run builds a new LayoutGraph on the copy, so the original is untouched until
        // commit.
        graph = new LayoutGraph(model, springLength, inertia, context.getDamping());
        context.layoutContext = graph;
        context.setCurrentGraph(graph);
        // A fresh list per run keeps layer constraints from piling up in constraints over repeated
        // runs.
        List<NodeConstraint> all = new ArrayList<NodeConstraint>(constraints);
        if (ranks != null)
        {
            LayerModel layers = new LayerModel(model, ranks);
            // The constraints see copied nodes, so extents are read through each copy's original.
            DataProvider extentsOfCopy = extents == null ? null : key -> extents.get(model.getOriginal(key));
            layers.addConstraints(graph, new NodeBoundsProvider(layers, extentsOfCopy), spacing, all);
        }
        DampingPolicy damping = new DampingModel();
        for (int i = 0; i < iterations; i++)
        {
            context.setIteration(i);
            // The temperature falls linearly. Example: length 90 over 10 iterations gives 30 at i
            // 0 and 3 at i 9. Zero iterations skip the loop, so there is no division by zero.
            context.setTemperature(springLength / 3 * (iterations - i) / iterations);
            iterate(all, damping);
        }
        IterationContext stageContext = new DelegatingContext(context);
        for (LayoutStage stage : stages)
        {
            stage.layout(stageContext, graph);
        }
        // This runs after the added stages with the same context, before positions are written
        // back.
        new ResetLayoutAction(neighbors).layout(stageContext, graph);
        graph.commit();
        for (EdgeCursor ec = original.edges(); ec.ok(); ec.next())
        {
            new EdgeUpdateTask(this, ec.edge()).run();
        }
        // The end time is set only after nodes and edges are written back.
        context.endTime = System.currentTimeMillis();
    }

    private void iterate(List<NodeConstraint> constraints, DampingPolicy damping)
    {
        context.getTemp().clear();
        // Springs come first, then neighbours. Both fill the shared part vector.
        ForceCalculator[] forces = {springs, neighbors};
        ForceVector force = new ForceVector();
        ForceVector part = new ForceVector();
        double energy = 0;
        LayoutNode farthest = null;
        double farthestX = 0;
        double farthestY = 0;
        double farthestLength = 0;
        for (NodeCursor nc = graph.getGraph().nodes(); nc.ok(); nc.next())
        {
            LayoutNode v = graph.getLayoutNode(nc.node());
            force.reset();
            for (ForceCalculator f : forces)
            {
                Position p = f.applyForce(v, context, part);
                // Part's values are added before the next force reuses it.
                force.add(p.getX(), p.getY(), p.getZ());
            }
            Position p = force;
            // Every constraint gets the same vector and may change it in place. Only the last
            // return is used, or force itself when there are none.
            for (NodeConstraint c : constraints)
            {
                p = c.constrain(v, context, force);
            }
            // Energy counts the constrained force, before damping and inertia.
            energy += p.getX() * p.getX() + p.getY() * p.getY();
            double weight = damping.computeDisplacement(v, context);
            double t = context.getTemperature();
            // Inertia 1 stops the node; inertia 0 lets the whole damped move through.
            double dx = p.getX() * t * weight * (1 - v.getInertia());
            double dy = p.getY() * t * weight * (1 - v.getInertia());
            double length = Math.sqrt(dx * dx + dy * dy);
            // The move is capped at the temperature. Example: t 10 turns (30,40), length 50, into
            // (6,8).
            if (length > t)
            {
                dx *= t / length;
                dy *= t / length;
                length = t;
            }
            v.move(dx, dy, weight);
            // Only a strictly longer move replaces the farthest, so ties keep the earlier node.
            // The first node is always taken.
            if (farthest == null || length > farthestLength)
            {
                farthest = v;
                farthestX = dx;
                farthestY = dy;
                farthestLength = length;
            }
        }
        context.energy = energy;
        // An empty graph still sends an event, with no node and all values 0.
        LayoutEvent event = farthest == null
                ? new LayoutEvent(graph, null, 0, 0, 0, 0, 0, 0)
                : new LayoutEvent(graph, farthest, farthestX, farthestY, farthestLength, farthest.getX(), farthest.getY(), farthest.getRadius());
        for (Consumer<LayoutEvent> listener : listeners)
        {
            listener.accept(event);
        }
    }
}
