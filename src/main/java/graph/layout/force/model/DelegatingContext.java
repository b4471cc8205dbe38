/*
 * Wraps another IterationContext and forwards every getter, setter and reset to it, so changes
 * made through the wrapper reach the shared delegate. Only getRandom is answered locally, from a
 * random source of its own.
 */
package graph.layout.force.model;

import graph.util.DataStore;
import graph.util.RandomSource;

/**
 * Context that forwards to another context but has a random source of its own.
 */
class DelegatingContext extends IterationContext
{
    private final IterationContext delegate;
    private RandomSource random;

    DelegatingContext(IterationContext delegate)
    {
        this.delegate = delegate;
        // The seed is one int taken from the delegate's random source, which advances that source
        // by one draw.
        random = new RandomSource(delegate.getRandom().nextInt());
    }

    GraphModel getGraphModel()
    {
        return delegate.getGraphModel();
    }

    public long getStartTime()
    {
        return delegate.getStartTime();
    }

    public double getTemperature()
    {
        return delegate.getTemperature();
    }

    void setTemperature(double temperature)
    {
        delegate.setTemperature(temperature);
    }

    public LayoutContext getLayoutContext()
    {
        return delegate.getLayoutContext();
    }

    void setCurrentGraph(LayoutGraph graph)
    {
        delegate.setCurrentGraph(graph);
    }

    public int getIteration()
    {
        return delegate.getIteration();
    }

    void setIteration(int iteration)
    {
        delegate.setIteration(iteration);
    }

    /**
     * Draws from this source leave the delegate's sequence untouched.
     */
    public RandomSource getRandom()
    {
        return random;
    }

    public long getEndTime()
    {
        return delegate.getEndTime();
    }

    LayoutGraph getCurrentGraph()
    {
        return delegate.getCurrentGraph();
    }

    public double getDamping()
    {
        return delegate.getDamping();
    }

    public double getEnergy()
    {
        return delegate.getEnergy();
    }

    DataStore getCache()
    {
        return delegate.getCache();
    }

    DataStore getTemp()
    {
        return delegate.getTemp();
    }

    /**
     * Only the delegate is reset; this context's own random source keeps its position.
     */
    void reset()
    {
        delegate.reset();
    }
}
