package app.graph.ui;

import java.util.ArrayList;

/**
 * The view of a node: its box and its labels.
 */
public class NodeRealizer extends Bounds implements Cloneable {
  /**
   * Control-flow flags that the code tests; they are false and nothing sets them.
   */
  public static boolean altMode, enabled, flag, stopFlag, altFlow, traceMode;

  Graph graph;
  private double x;
  private double y;
  private double width = 30;
  private double height = 30;
  private ArrayList<LabelWithIcon> labels = new ArrayList<LabelWithIcon>();

  /**
   * Returns the graph whose node has this realizer, or null.
   */
  public Graph getGraph() {
    return graph;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getWidth() {
    return width;
  }

  public double getHeight() {
    return height;
  }

  public void setLocation(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public void setSize(double width, double height) {
    this.width = width;
    this.height = height;
  }

  public int getLabelCount() {
    return labels.size();
  }

  public LabelWithIcon getLabel(int index) {
    return labels.get(index);
  }

  public LabelWithIcon createLabel() {
    return new LabelWithIcon();
  }

  public void addLabel(LabelWithIcon label) {
    label.owner = this;
    labels.add(label);
  }

  /**
   * Sets the text of the first label, which is added if there is none.
   */
  public void setLabelText(String text) {
    if (getLabelCount() == 0) {
      addLabel(createLabel());
    }
    getLabel(0).setText(text);
  }

  /**
   * Returns a realizer of this one's kind with the box and copies of the labels of the source.
   */
  public NodeRealizer createCopy(NodeRealizer source) {
    NodeRealizer copy;
    try {
      copy = (NodeRealizer) clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
    copy.graph = null;
    copy.labels = new ArrayList<LabelWithIcon>();
    copy.setLocation(source.getX(), source.getY());
    copy.setSize(source.getWidth(), source.getHeight());
    for (int i = 0; i < source.getLabelCount(); i++) {
      copy.addLabel((LabelWithIcon) source.getLabel(i).copy());
    }
    return copy;
  }

  /**
   * Returns the value under which label parameters refer to the port: the port itself if it is one
   * of this realizer's, else null.
   */
  public Object getLabelValue(LabelNode port) {
    return port.owner == this ? port : null;
  }
}
