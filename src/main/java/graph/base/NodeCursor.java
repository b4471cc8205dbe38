/*
 * Runs a SequenceCursor over a snapshot of nodes and maps the NodeIterator names onto it:
 * hasCurrent and isValid become ok, current becomes node, and advance becomes next. Each item is
 * cast to Node.
 */
package graph.base;

import java.util.Collection;

/**
 * A cursor over a fixed sequence of nodes.
 */
public class NodeCursor extends SequenceCursor implements NodeIterator, diagram.base.NodeCursor, v.graph.NodeCursor, app.reflect.NodeCursor,
        app.graph.NodeCursor, v.reflect.Cursor {

    public NodeCursor(Collection<?> nodes) {
        super(nodes);
    }

    public Node node() {
        return (Node) super.current();
    }

    public boolean hasCurrent() {
        return ok();
    }

    public Node current() {
        return node();
    }

    public void advance() {
        next();
    }

    public boolean isValid() {
        return ok();
    }
}
