package graph.geom;

import app.geom.Extent;

/**
 * A cell of a grid: column x and row y. A cell is one column wide and one row high.
 */
public class GridPoint implements Extent {

    private final int x;
    private final int y;

    public GridPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double width() {
        return 1;
    }

    public double height() {
        return 1;
    }
}
