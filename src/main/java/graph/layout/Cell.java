package graph.layout;

/**
 * A node's entry in a Store: its layout, and the marks or the route that RouteBuilder gives it.
 */
class Cell {

    private final CellLayout layout;
    /**
     * Once marks are set, offset uses their spacing, and the route stored by set is ignored.
     */
    Marks marks;
    double route;

    Cell(CellLayout layout) {
        this.layout = layout;
    }

    CellLayout layout() {
        return layout;
    }

    void setMarks(Marks marks) {
        this.marks = marks;
    }

    void set(double route) {
        this.route = route;
    }

    /**
     * Returns how far below the node its out-edges turn: the marks' spacing, else the route.
     */
    double offset() {
        return marks != null ? marks.spacing : route;
    }
}
