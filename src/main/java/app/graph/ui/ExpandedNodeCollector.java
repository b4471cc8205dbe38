/*
 * Puts a list of collected edges back into a group graph. addNodes and addEdges both pass the
 * edges to a GroupRestorer built from the group's edge group and layer. addNodes also creates a
 * collector rooted at the group, passes its edge list to the restorer and returns it.
 */
package app.graph.ui;

import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.Graph;
import app.model.EdgeGroup;

final class ExpandedNodeCollector extends NodeCollector {
   private final GraphModel owner;

   ExpandedNodeCollector(GraphModel owner, Graph root) {
      super(root);
      this.owner = owner;
   }

   ExpandedNodeCollector(GraphModel owner, Graph root, Edge edge) {
      super(root, edge);
      this.owner = owner;
   }

   public GraphAction addNodes(Graph groupNode) {
      ExpandedNodeCollector nodes = new ExpandedNodeCollector(this.owner, groupNode);
      this.collect(groupNode, nodes);
      return nodes;
   }

   public void addEdges(Graph groupNode) {
      this.collect(groupNode, null);
   }

   private void collect(Graph groupNode, ExpandedNodeCollector nodes) {
      EdgeGroup edges = GraphModel.getEdgeGroup(this.owner, groupNode);
      Layer layer = GraphModel.getLayer(this.owner, groupNode);
      GroupRestorer restorer = new GroupRestorer(this.owner, edges, layer);
      // Null when collect is called from addEdges, which creates no child collector.
      EdgeList expandedEdges = nodes != null?nodes.collectedEdges:null;
      restorer.restoreEdges(this.root, this.collectedEdges.cursor(), groupNode, expandedEdges);
   }
}
