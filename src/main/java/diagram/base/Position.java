package diagram.base;

/**
 * A named place of a diagram: its id and its point.
 */
public class Position {

    /**
     * PositionTracker keys its nodes by this id and moves the node to x and y.
     */
    private final Object id;
    private final double x, y;

    public Position(Object id, double x, double y) {
        this.id = id;
        this.x = x;
        this.y = y;
    }

    public Object getId() {
        return id;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
