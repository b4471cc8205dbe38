package graph.layout;

/**
 * The slot of a routed node: its level, or 3 when its route is shared.
 */
public class Slot {

    public final int kind;

    /**
     * Slots can only be made inside graph.layout.
     */
    Slot(int kind) {
        this.kind = kind;
    }
}
