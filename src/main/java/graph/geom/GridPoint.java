package graph.geom;

import app.geom.Extent;

/**
 * A cell of a grid: column x and row y. A cell is one column wide and one row high.
 */
public class GridPoint extends Point implements Extent {

    public GridPoint(int x, int y) {
        super(x, y);
    }

    public double width() {
        return 1;
    }

    public double height() {
        return 1;
    }
}
