package app.graph.ui;

/**
 * Selects an object for a label, given a default and a second label.
 */
public interface RealizerSelector {

  /**
   * Both labels are passed in, and defaultRealizer is the value offered as the default choice.
   */
  public Object selectRealizer(LabelNode label, Object defaultRealizer, LabelNode node);

}
