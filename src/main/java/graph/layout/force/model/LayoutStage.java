package graph.layout.force.model;

/**
 * A step that a force layout runs on the graph after its iterations.
 */
public interface LayoutStage
{
    /**
     * The context passed in is a DelegatingContext on the run's context, and it is given after all
     * iterations.
     */
    void layout(IterationContext context, LayoutGraph graph);
}
