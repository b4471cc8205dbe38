package graph.layout;

import app.reflect.Node;

import java.util.HashMap;

/**
 * The cells of the nodes that RouteBuilder routes. A proxy has the cell of the node it stands
 * for.
 */
class Store {

    private final HashMap<Object, Cell> cells = new HashMap<Object, Cell>();

    void put(Node node, Cell cell) {
        cells.put(node, cell);
    }

    /**
     * Returns the node's cell, or null when it has no entry.
     */
    Cell get(Node node) {
        // An entry is found only through nodes whose group representative is the node it was put
        // under.
        return cells.get(node.group().representative());
    }
}
