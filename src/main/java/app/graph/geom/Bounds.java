package app.graph.geom;

/**
 * The axis-parallel box of a node, such as an edge's end node.
 */
public class Bounds extends Frame {
  /**
   * Same as Frame; the type marks a node's box.
   */
  public Bounds(double x, double y, double width, double height) {
    super(x, y, width, height);
  }
}
