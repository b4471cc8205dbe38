package graph.layout;

import app.reflect.Node;

/**
 * Bundles a route with the route of a routed node. SLOT_KEY names the graph's node map that gets
 * each routed node's Slot.
 */
public class Bundler {

    public static final Object SLOT_KEY = "graph.layout.Bundler.SLOT_KEY";

    /**
     * Returns the offset of the routed node's route at the level.
     */
    double bundle(Node routed, int level, boolean shared) {
        LayoutGraph graph = (LayoutGraph) routed.graph();
        graph.base.Node v = (graph.base.Node) routed;
        // The routed node must be a graph.base.Node in a graph.layout.LayoutGraph; only the box
        // height affects the result.
        return new CellLayout(graph.getWidth(v), graph.getHeight(v)).route(routed, level, shared);
    }
}
