package app.graph.ui;

import v.reflect.Cursor;
import v.reflect.Element;

final class ConnectorIterator implements Step
{
    private final ConnectorTraversal owner;
    private final Element connection;
    private final Cursor subIterator;

    ConnectorIterator(ConnectorTraversal owner, Element connection) {
        this.owner = owner;
        this.connection = connection;
        subIterator = owner.model.cursorFor(connection);
        // The cursor must sit on the first element before hasMore walks it.
        subIterator.toFirst();
    }

    public boolean hasMore() {
        boolean flowFlag = Bounds.flowFlag;
        boolean pooling = false;
        while (subIterator.ok()) {
            boolean idle = owner.pending.isEmpty();
            if (flowFlag)
                return !idle && !pooling;
            if (!idle)
                break;
            final Element dc = subIterator.current();
            EntryStep bgNode = new EntryStep(owner, dc);
            // The entry step goes on the list before the link step, so after the link step is
            // removed the entry step is last.
            owner.steps.add(bgNode);
            pooling = true;
            final LinkStep nc = new LinkStep(owner, connection, dc);
            final int ts = owner.steps.size();
            owner.steps.add(nc);
            if (nc.hasMore())
            {
                owner.steps.remove(ts);
                if (owner.pending.isEmpty()) {
                    if (bgNode.hasMore()) {
                        // This relies on the entry step still being the last one on the list.
                        owner.steps.remove(owner.steps.size() - 1);
                        pooling = false;
                    }
                }
            }
            // Advance only after both steps are handled; an early break leaves this element to the
            // next call.
            subIterator.next();
        }
        // True only when the cursor is used up and no entry step was left queued.
        return !subIterator.ok() && !pooling;
    }
}
