/*
 * Turns the root's children in the hierarchy into steps on the owner's shared step list. Each
 * child gets a NodeStep, and each batch of children gets a GroupStep, with a new batch starting at
 * every group node. Every step is run once when it is added and is removed if it finishes;
 * unfinished steps stay queued.
 */
package app.graph.ui;

import app.graph.Node;

import java.util.ArrayList;
import java.util.Iterator;

final class GroupingIterator implements Step {
   private final Iterator groupIterator;
   private ArrayList pending;
   private final GroupProcess owner;

   GroupingIterator(GroupProcess owner) {
      this.owner = owner;
      this.groupIterator = owner.hierarchy.childrenOf(owner.root);
      this.pending = new ArrayList();
   }

   /**
    * Each call queues a NodeStep per child group. Nodes gathered before a group node are flushed
    * into a GroupStep, and the loop stops early while owner.pending is not empty.
    */
   public boolean execute() {
      boolean flag = NodeRealizer.flag;
      boolean more = false;

      boolean remaining;
      while(true) {
         if(this.groupIterator.hasNext()) {
            // A non-empty owner.pending pauses the walk. The loop exits with children left, so
            // execute returns false and a later call resumes from the same child.
            remaining = this.owner.pending.isEmpty();
            if(flag) {
               break;
            }

            if(remaining) {
               Node child = (Node)this.groupIterator.next();
               NodeStep nodeStep = new NodeStep(this.owner, child);
               int index = this.owner.steps.size();
               this.owner.steps.add(nodeStep);
               if(this.owner.hierarchy.isGroupNode(child) && !this.pending.isEmpty()) {
                  GroupStep groupStep = new GroupStep(this.owner, this.pending);
                  int groupIndex = this.owner.steps.size();
                  this.owner.steps.add(groupStep);
                  more = true;
                  if(groupStep.execute()) {
                     this.owner.steps.remove(groupIndex);
                     more = false;
                  }

                  this.pending = new ArrayList();
               }

               this.pending.add(child);
               // Once a group step is left unfinished, more stays true until a later group step
               // finishes. Until then, following node steps are queued without being executed.
               if(more || !nodeStep.execute()) {
                  continue;
               }

               // Removing by index is correct because any group step added after this node step
               // has already been removed.
               this.owner.steps.remove(index);
               if(!flag) {
                  continue;
               }
            }
         }

         remaining = this.groupIterator.hasNext();
         break;
      }

      // After the last child, the final batch is flushed the same way.
      if(!remaining && !this.pending.isEmpty()) {
         GroupStep groupStep = new GroupStep(this.owner, this.pending);
         int groupIndex = this.owner.steps.size();
         this.owner.steps.add(groupStep);
         more = true;
         if(groupStep.execute()) {
            this.owner.steps.remove(groupIndex);
            more = false;
         }

         this.pending = new ArrayList();
      }

      return !this.groupIterator.hasNext() && !more;
   }
}
