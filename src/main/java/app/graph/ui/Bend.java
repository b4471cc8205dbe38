package app.graph.ui;

/**
 * A bend point of an edge: the edge's realizer and the index of the point among its bend points.
 */
public class Bend {

    private final EdgeRealizer owner;
    private final int index;

    public Bend(EdgeRealizer owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    /**
     * Selects the bend in its edge's graph, or unselects it.
     */
    public void setSelected(boolean selected) {
        owner.getGraph().select(this, selected);
    }

    public boolean equals(Object o) {
        return o instanceof Bend && ((Bend) o).owner == owner && ((Bend) o).index == index;
    }

    public int hashCode() {
        // The owner is hashed by identity, to match equals, which compares owners with ==. Equal
        // bends thus hash alike.
        return System.identityHashCode(owner) * 31 + index;
    }
}
