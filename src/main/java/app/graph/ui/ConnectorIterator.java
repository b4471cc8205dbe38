/*
 * Walks a cursor over the elements of one connection and, for each element, pushes an EntryStep
 * and a LinkStep onto the owner's step list. Steps that report completion at once are taken off
 * again. hasMore stops early when the owner has pending work, and reports done only when the
 * cursor is exhausted and no pushed step remains.
 */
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
        // The cursor is placed on its first element here, so a new iterator starts at the
        // connection's first element.
        subIterator = owner.model.cursorFor(connection);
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
            final Element element = subIterator.current();
            EntryStep entryStep = new EntryStep(owner, element);
            owner.steps.add(entryStep);
            pooling = true;
            final LinkStep linkStep = new LinkStep(owner, connection, element);
            // The index is read before the add, so it is exactly the link step's slot.
            final int linkIndex = owner.steps.size();
            owner.steps.add(linkStep);
            if (linkStep.hasMore())
            {
                owner.steps.remove(linkIndex);
                if (owner.pending.isEmpty()) {
                    if (entryStep.hasMore()) {
                        owner.steps.remove(owner.steps.size() - 1);
                        pooling = false;
                    }
                }
            }
            subIterator.next();
        }
        // pooling marks an entry step that stayed on the list, which keeps the walk unfinished
        // even after the last element.
        return !subIterator.ok() && !pooling;
    }
}
