package app.graph.ui.hierarchy;

/**
 * A node realizer whose bounds may also enclose the labels of the nodes it holds.
 */
public interface ConsiderLabelsRealizer {
  /**
   * GroupNodeRealizer only stores this flag, which starts false.
   */
  void setConsiderLabels(boolean considerLabels);
}
