/*
 * Stage that attaches the provider obtained from its NeighborCalculator to the base graph and then
 * releases NeighborCalculator.KEY; it does not use the context or node positions.
 */
package graph.layout.force.model;

class ResetLayoutAction implements LayoutStage
{
    ResetLayoutAction(NeighborCalculator neighborCalculator)
    {
        this.neighborCalculator = neighborCalculator;
    }

    private final NeighborCalculator neighborCalculator;


    public void layout(IterationContext context, LayoutGraph graph)
    {
        graph.getGraph().attach(NeighborCalculator.providerOf(neighborCalculator));
        graph.getGraph().release(NeighborCalculator.KEY);
    }
}
