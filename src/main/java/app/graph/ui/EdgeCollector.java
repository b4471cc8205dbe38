/*
 * Puts a set of collected nodes, and the edges running between them, back into a group graph.
 * collect looks up each item's counterpart in the group through GraphModel. It reinserts
 * counterparts that are detached and queues items whose counterpart is missing or sits in another
 * graph. The queues then go to a GroupRestorer. addNodes also creates a collector rooted at the
 * group and passes that collector's node list to the restorer.
 */
package app.graph.ui;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.model.EdgeGroup;

import java.util.HashSet;

final class EdgeCollector extends NodeSetCollector {
   private final GraphModel owner;

   EdgeCollector(GraphModel owner, Graph root) {
      super(root);
      this.owner = owner;
   }

   EdgeCollector(GraphModel owner, Graph root, NodeList nodes) {
      super(root, nodes);
      this.owner = owner;
   }

   public void addEdges(Graph groupNode) {
      this.collect(groupNode, null);
   }

   /**
    * The returned collector is rooted at groupNode, and its collectedNodes list is handed to the
    * restorer.
    */
   public GraphAction addNodes(Graph groupNode) {
      EdgeCollector nodes = new EdgeCollector(this.owner, groupNode);
      this.collect(groupNode, nodes);
      return nodes;
   }

   private void collect(Graph groupNode, EdgeCollector nodes) {
      boolean showReverse = NodeRealizer.flag;
      // removedNodes ends up holding every collected node and is the membership test for edges in
      // the second pass.
      HashSet removedNodes = new HashSet();
      NodeList addedNodes = new NodeList();
      NodeCursor collectedIt = this.collectedNodes.cursor();
      HashSet visitedSet;

      while(true) {
         if(collectedIt.ok()) {
            Node collected = collectedIt.node();
            visitedSet = removedNodes;
            if(showReverse) {
               break;
            }

            visitedSet.add(collected);
            Node found = GraphModel.findNode(this.owner, this.root, collected, groupNode);
            check: {
               if(found != null) {
                  // A counterpart with no graph is detached, so reinserting it into the group is
                  // enough and it is not queued.
                  if(found.getGraph() == null) {
                     groupNode.reInsertNode(found);
                     if(!showReverse) {
                        break check;
                     }
                  }

                  // A counterpart inside another graph cannot be reused, so the collected node
                  // itself is queued for the restorer.
                  if(found.getGraph() != groupNode) {
                     addedNodes.add(collected);
                     if(showReverse) {
                        addedNodes.add(collected);
                     }
                  }
               } else {
                  addedNodes.add(collected);
               }
            }

            collectedIt.next();
            if(!showReverse) {
               continue;
            }
         }

         // A fresh set for the edge pass. It records edges already handled, so an edge reached
         // from both endpoints is processed once.
         visitedSet = new HashSet();
         break;
      }

      EdgeList removedEdges = new EdgeList();
      NodeCursor nodeIt = this.collectedNodes.cursor();

      outer:
      while(true) {
         boolean contained = nodeIt.ok();

         nodeLoop:
         while(contained) {
            EdgeCursor edgeIt = nodeIt.node().edges();

            while(edgeIt.ok()) {
               Edge edge = edgeIt.edge();
               contained = visitedSet.contains(edge);
               if(showReverse) {
                  continue nodeLoop;
               }

               check: {
                  // Only edges whose other endpoint is also a collected node are considered. Edges
                  // leading outside the collected set are skipped.
                  if(!contained && removedNodes.contains(edge.opposite(nodeIt.node()))) {
                     visitedSet.add(edge);
                     Edge foundEdge = GraphModel.findEdge(this.owner, this.root, edge, groupNode);
                     if(foundEdge != null) {
                        if(foundEdge.getGraph() == null) {
                           Node source = foundEdge.source();
                           Node target = foundEdge.target();
                           // A detached edge is reinserted only if both of its endpoints are now
                           // in the group, which the node pass may have arranged. Otherwise the
                           // collected edge is queued.
                           if(source != null && source.getGraph() == groupNode && target != null && target.getGraph() == groupNode) {
                              groupNode.reInsertEdge(foundEdge);
                              if(!showReverse) {
                                 break check;
                              }
                           }

                           removedEdges.add(edge);
                           if(!showReverse) {
                              break check;
                           }
                        }

                        if(foundEdge.getGraph() != groupNode) {
                           removedEdges.add(edge);
                           if(showReverse) {
                              removedEdges.add(edge);
                           }
                        }
                     } else {
                        removedEdges.add(edge);
                     }
                  }
               }

               edgeIt.next();
               if(showReverse) {
                  break;
               }
            }

            nodeIt.next();
            if(!showReverse) {
               continue outer;
            }

            break;
         }

         // The group graph's edge group and layer configure the restorer. nodes is null when
         // collect is called from addEdges.
         EdgeGroup edgeGroup = GraphModel.getEdgeGroup(this.owner, groupNode);
         Layer layer = GraphModel.getLayer(this.owner, groupNode);
         new GroupRestorer(this.owner, edgeGroup, layer).restore(this.root, addedNodes.cursor(), removedEdges.cursor(), groupNode, nodes != null?nodes.collectedNodes:null, null);
         return;
      }
   }
}
