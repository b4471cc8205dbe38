/*
 * Base for graph actions tied to one root graph; differsFrom compares graphs by identity.
 */
package app.graph.ui;

import app.graph.Graph;

abstract class FilterBase implements GraphAction {
   final Graph root;

   FilterBase(Graph root) {
      this.root = root;
   }

   public boolean differsFrom(Graph graph) {
      return graph != this.root;
   }
}
