/*
 * Graph action holding a list of edges for subclasses to process. The list starts empty or with
 * one given edge, and addEdge appends to it.
 */
package app.graph.ui;

import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.Graph;

abstract class NodeCollector extends FilterBase {
   final EdgeList collectedEdges;

   NodeCollector(Graph root) {
      super(root);
      this.collectedEdges = new EdgeList();
   }

   NodeCollector(Graph root, Edge edge) {
      super(root);
      this.collectedEdges = new EdgeList(edge);
   }

   void addEdge(Edge edge) {
      this.collectedEdges.add(edge);
   }
}
