package app.graph.ui;

import app.graph.Graph;

abstract class FilterBase implements GraphAction {
   final Graph node;

   FilterBase(Graph root) {
      this.node = root;
   }

   /**
    * Returns true for any graph other than the root given at construction.
    */
   public boolean differsFrom(Graph elem) {
      return elem != this.node;
   }
}
