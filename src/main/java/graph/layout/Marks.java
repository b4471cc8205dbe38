package graph.layout;

/**
 * The spacing of a node whose route is bundled. MARK_KEY names the graph's boolean node map of
 * marked nodes.
 */
public class Marks {

    public static final Object MARK_KEY = "graph.layout.Marks.MARK_KEY";

    double spacing;

    /**
     * Cell.offset reads this in place of the route once marks are set.
     */
    void setSpacing(double spacing) {
        this.spacing = spacing;
    }
}
