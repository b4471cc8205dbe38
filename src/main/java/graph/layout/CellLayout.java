package graph.layout;

import app.reflect.Node;

/**
 * The size of a node's box, and where its routes run.
 */
class CellLayout {

    private final double width;
    private final double height;

    CellLayout(double width, double height) {
        this.width = width;
        this.height = height;
    }

    double getWidth() {
        return width;
    }

    double getHeight() {
        return height;
    }

    /**
     * Returns how far below the node the route of its out-edges turns: half the box height for each
     * level from 0 on, the first of them when the route is shared.
     */
    double route(Node node, int level, boolean shared) {
        // Example: height 30 gives 15 when shared or at level 0, 30 at level 1, 45 at level 2. The
        // node argument is not read.
        return (shared ? 1 : level + 1) * height / 2;
    }
}
