package app.graph.ui;

import java.util.Iterator;
import v.reflect.Element;

final class NodeWalker implements Step
{
    private final GroupTraversal owner;
    private final Iterator children;

    NodeWalker(GroupTraversal owner) {
        this.owner = owner;
        children = owner.hierarchy.childrenOf(GroupTraversal.getRoot(owner));
    }

    public boolean hasMore() {
        boolean flowFlag = Bounds.flowFlag;
        boolean pooling = false;
        while (children.hasNext()) {
            boolean idle = owner.pending.isEmpty();
            if (flowFlag)
                return !idle && !pooling;
            // Stop while the owner has pending work; the iterator keeps its place, so the next
            // call goes on with the next child.
            if (!idle)
                break;
            Element con = (Element)children.next();
            // The current key is set before the visit so the visit sees this child's key.
            owner.currentKey.set(con.getKey());
            owner.visit(con);
            if (owner.hierarchy.isGroupNode(con)) {
                GroupStep bgNode = new GroupStep(owner, con);
                final int fs = owner.steps.size();
                owner.steps.add(bgNode);
                pooling = true;
                // a group step that completes at once is taken off the list again
                if (bgNode.hasMore()) {
                    // fs is the index the group step was added at, so this removes that step and
                    // no other.
                    owner.steps.remove(fs);
                    pooling = false;
                }
            }
        }
        // True only when every child has been walked and no group step was left on the list.
        return !children.hasNext() && !pooling;
    }
}
