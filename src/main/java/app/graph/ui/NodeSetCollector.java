package app.graph.ui;

import app.graph.Graph;
import app.graph.NodeList;

/**
 * Holds the nodes gathered for the root graph.
 */
abstract class NodeSetCollector extends FilterBase {
   final NodeList collectedNodes;

   NodeSetCollector(Graph root) {
      // Starts with an empty list.
      this(root, new NodeList());
   }

   NodeSetCollector(Graph root, NodeList nodes) {
      super(root);
      // The list is kept, not copied, so the caller's list fills as nodes are gathered.
      this.collectedNodes = nodes;
   }
}
