package graph.layout.force.model;

import graph.util.DataStore;
import graph.util.RandomSource;

/**
 * The state of one run of a force layout: its time, temperature, iteration, damping, energy,
 * random source, graph and stores.
 */
public class IterationContext
{
    GraphModel graphModel;
    long startTime;
    long endTime;
    double temperature;
    LayoutContext layoutContext;
    LayoutGraph currentGraph;
    int iteration;
    RandomSource random;
    /**
     * Each LayoutNode starts with this weight; the session passes it in when it builds its graph.
     */
    double damping = 0.5;
    double energy;
    /**
     * The cache lasts the whole run. Temp is cleared by the session at the start of every
     * iteration.
     */
    private final DataStore cache = new DataStore();
    private final DataStore temp = new DataStore();

    IterationContext()
    {
    }

    GraphModel getGraphModel()
    {
        return graphModel;
    }

    /**
     * Returns when the run started, in milliseconds.
     */
    public long getStartTime()
    {
        return startTime;
    }

    /**
     * Returns when the run ended, in milliseconds, or 0 while it runs.
     */
    public long getEndTime()
    {
        return endTime;
    }

    /**
     * Returns the longest move a node may make in this iteration; a node moves at most its force
     * times the temperature.
     */
    public double getTemperature()
    {
        return temperature;
    }

    void setTemperature(double temperature)
    {
        this.temperature = temperature;
    }

    public LayoutContext getLayoutContext()
    {
        return layoutContext;
    }

    LayoutGraph getCurrentGraph()
    {
        return currentGraph;
    }

    void setCurrentGraph(LayoutGraph graph)
    {
        this.currentGraph = graph;
    }

    public int getIteration()
    {
        return iteration;
    }

    void setIteration(int iteration)
    {
        this.iteration = iteration;
    }

    public RandomSource getRandom()
    {
        return random;
    }

    /**
     * Returns the damping weight the nodes start with.
     */
    public double getDamping()
    {
        return damping;
    }

    /**
     * Returns the sum of the squared forces of the last iteration.
     */
    public double getEnergy()
    {
        return energy;
    }

    /**
     * Data kept for the whole run.
     */
    DataStore getCache()
    {
        return cache;
    }

    /**
     * Data kept for one iteration.
     */
    DataStore getTemp()
    {
        return temp;
    }

    /**
     * Prepares this context for a new run; the random source carries on.
     */
    void reset()
    {
        // Both times come from System.currentTimeMillis, so endTime minus startTime is the run's
        // length. Temperature, graphs and damping are not reset here; the session sets them
        // afterwards.
        startTime = System.currentTimeMillis();
        // 0 marks a run in progress until the session sets the end time.
        endTime = 0;
        iteration = 0;
        energy = 0;
        cache.clear();
        temp.clear();
    }
}
