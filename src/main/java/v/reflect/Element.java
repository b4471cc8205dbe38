package v.reflect;

import app.graph.ui.TreeElement;

/**
 * An element of a graph's group hierarchy, known by its key.
 */
public interface Element extends TreeElement {
  /**
   * The key by which the element is known in the hierarchy.
   */
  int getKey();
}
