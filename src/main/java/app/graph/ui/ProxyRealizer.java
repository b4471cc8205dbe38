package app.graph.ui;

/**
 * A realizer that shows one of several realizers, such as the open or the closed state of a group.
 * CompositeNodeRealizer implements it.
 */
public interface ProxyRealizer {
  boolean isSelected();

  void setSelected(boolean selected);

  NodeRealizer getRealizer(int index);

  /**
   * Makes the given realizer the one shown.
   */
  void setActiveRealizer(NodeRealizer realizer);
}
