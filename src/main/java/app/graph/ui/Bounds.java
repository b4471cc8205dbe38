package app.graph.ui;

/**
 * A node's box as painters take it: NodeRealizer extends it.
 */
public class Bounds {
  /**
   * A control-flow flag that the code tests; it is false and nothing sets it.
   */
  public static boolean flowFlag;
}
