package v.reflect;

/**
 * A node of a graph, as the reflect package of the views sees it.
 */
public interface GraphNode extends Element {
  int index();
}
