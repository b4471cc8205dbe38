/*
 * A plain ArrayList of nodes. The cursor constructor drains the given cursor, leaving it past its
 * last node.
 */
package graph.base;

import java.util.ArrayList;

/**
 * A list of nodes.
 */
public class NodeList extends ArrayList<Object> {

    public NodeList() {
    }

    public NodeList(NodeCursor nc) {
        for (; nc.ok(); nc.next()) {
            add(nc.node());
        }
    }

    public NodeCursor nodes() {
        return new NodeCursor(this);
    }

    public Node[] toNodeArray() {
        return toArray(new Node[size()]);
    }
}
