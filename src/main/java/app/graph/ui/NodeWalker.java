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
        boolean groupPending = false;
        while (children.hasNext()) {
            boolean idle = owner.pending.isEmpty();
            if (flowFlag)
                return !idle && !groupPending;
            // Stop while the owner has pending work; the iterator keeps its place, so the next
            // call goes on with the next child.
            if (!idle)
                break;
            Element child = (Element)children.next();
            // The current key is set before the visit so the visit sees this child's key.
            owner.currentKey.set(child.getKey());
            owner.visit(child);
            if (owner.hierarchy.isGroupNode(child)) {
                GroupStep groupStep = new GroupStep(owner, child);
                final int groupIndex = owner.steps.size();
                owner.steps.add(groupStep);
                groupPending = true;
                // a group step that completes at once is taken off the list again
                if (groupStep.hasMore()) {
                    // groupIndex is the index the group step was added at, so this removes that
                    // step and no other.
                    owner.steps.remove(groupIndex);
                    groupPending = false;
                }
            }
        }
        // True only when every child has been walked and no group step was left on the list.
        return !children.hasNext() && !groupPending;
    }
}
