package graph.layout;

/**
 * A layout algorithm that runs on a LayoutGraph.
 */
public interface Layouter extends app.layout.Layouter {

    /**
     * Tells whether doLayout can handle the graph.
     */
    boolean canLayout(LayoutGraph graph);
}
