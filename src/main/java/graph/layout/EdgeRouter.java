package graph.layout;

import app.layout.LayoutGraph;
import app.reflect.Cursor;
import app.reflect.Node;
import app.reflect.NodeList;
import app.reflect.NodeValues;

/**
 * Routes the boundary of a RouteBuilder: each boundary node's cell gets the route of its level,
 * shared when the node is a seed.
 */
class EdgeRouter {

    Routes route(LayoutGraph graph, NodeList boundary, NodeValues seeds, NodeValues levels, Store store) {
        // The app graph must be a graph.layout.LayoutGraph.
        Routes routes = new Routes((graph.layout.LayoutGraph) graph, levels);
        for (Cursor cursor = boundary.cursor(); cursor.hasNext(); cursor.advance()) {
            Node node = cursor.next();
            Cell cell = store.get(node);
            // Every boundary node must already have a cell in the store. A seed gets the shared
            // route whatever its level.
            cell.set(cell.layout().route(node, levels.getInt(node), seeds.getBool(node)));
            routes.add(node);
        }
        return routes;
    }
}
