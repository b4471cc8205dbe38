package app.graph.ui;

import java.util.ArrayList;
import java.util.Iterator;
import v.reflect.GraphNode;

/**
 * Iterates the selected nodes to create corresponding edit instances.
 */
final class GroupedNodeIterator implements Step {

  // --------------------- Constructor

  GroupedNodeIterator(GroupingContext context) {
    this.context = context;
    this.sourceIterator = context.hierarchy.childrenOf(context.root);
    this.pendingNodes = new ArrayList();
  }

  // --------------------- Step implementation

  public boolean isExhausted() {
    // Counts steps this call added and kept; the method reports exhausted only when none remain
    // and the source is empty.
    int count = 0;
    boolean canProceedToNextNode = sourceIterator.hasNext();
    // The loop stops as soon as a pending entry appears, so only part of the nodes may be handled
    // per call.
    while (canProceedToNextNode && context.pending.isEmpty()) {
      // pick the next node as the target of the next edits...
      GraphNode node = (GraphNode) sourceIterator.next();
      // ...and select the node.
      context.selection.set(node.index());
      // a group node closes the group of pending nodes.
      if (context.hierarchy.isGroupNode(node) && !pendingNodes.isEmpty()) {
        NodeGroupEdit groupEdit = new NodeGroupEdit(context, pendingNodes);
        context.steps.add(groupEdit);
        count++;
        // start a new group.
        pendingNodes = new ArrayList();
      }
      pendingNodes.add(node);
      // record node and edge edits for the current node.
      NodeEdit nodeEdit = new NodeEdit(context, node);
      // Indexes are taken before adding so that a redundant edit can be removed at its own
      // position.
      int nodeEditIndex = context.steps.size();
      context.steps.add(nodeEdit);
      count++;
      EdgeEdit edgeEdit = new EdgeEdit(context, node);
      int edgeEditIndex = context.steps.size();
      context.steps.add(edgeEdit);
      count++;
      // if the edit turns out redundant, it has to be revoked immediately.
      // also update the already advanced bookkeeping.
      if (!edgeEdit.isExhausted()) {
        // the edge edit still has work to do, keep it.
      } else {
        context.steps.remove(edgeEditIndex);
        count--;
        if (!context.pending.isEmpty() || !nodeEdit.isExhausted()) {
          // the node edit is still needed, keep it.
        } else {
          context.steps.remove(nodeEditIndex);
          count--;
          // The group edit added for this node may be redundant too; it is checked and dropped
          // only when this call added something and nothing is pending.
          if (count > 0 && context.pending.isEmpty()) {
            // the preceding step may have become redundant as well.
            int lastIndex = context.steps.size() - 1;
            Step lastEdit = (Step) context.steps.get(lastIndex);
            if (lastEdit.isExhausted()) {
              context.steps.remove(lastIndex);
              count--;
            }
          }
        }
      }
      canProceedToNextNode = sourceIterator.hasNext();
    }
    // Only once the source is drained are leftover nodes flushed as a final group, so none are
    // lost.
    if (!canProceedToNextNode && !pendingNodes.isEmpty()) {
      // record the remaining pending nodes as the final group.
      NodeGroupEdit groupEdit = new NodeGroupEdit(context, pendingNodes);
      int groupEditIndex = context.steps.size();
      context.steps.add(groupEdit);
      count++;
      // if the edit turns out redundant, it has to be revoked immediately.
      // also update the already advanced bookkeeping.
      if (groupEdit.isExhausted()) {
        context.steps.remove(groupEditIndex);
        count--;
      }
      // A fresh list keeps a later call from flushing the same nodes twice.
      pendingNodes = new ArrayList();
    }
    // exhausted when all nodes are processed and no edit was added.
    return !canProceedToNextNode && count == 0;
  }

  // --------------------- Attributes

  private final GroupingContext context;
  private final Iterator sourceIterator;
  private ArrayList pendingNodes;

}
