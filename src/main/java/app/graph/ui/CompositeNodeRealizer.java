package app.graph.ui;

import java.util.ArrayList;
import java.util.Arrays;

import v.B.t.BoundsPolicy;

/**
 * A node realizer made of several realizers, such as the open and the closed state of a group;
 * its box and labels are those of its default realizer.
 */
public class CompositeNodeRealizer extends NodeRealizer implements ProxyRealizer {
  private final ArrayList<NodeRealizer> realizers = new ArrayList<NodeRealizer>();
  private NodeRealizer defaultRealizer;

  public CompositeNodeRealizer(NodeRealizer[] realizers) {
    // The array's elements are copied into the list, so later changes to the array do not reach
    // this realizer. An empty array throws at the next line.
    this.realizers.addAll(Arrays.asList(realizers));
    defaultRealizer = realizers[0];
  }

  public NodeRealizer getDefaultRealizer() {
    return defaultRealizer;
  }

  public void setDefaultRealizer(NodeRealizer realizer) {
    defaultRealizer = realizer;
  }

  public int getRealizerCount() {
    return realizers.size();
  }

  public NodeRealizer getRealizer(int index) {
    return realizers.get(index);
  }

  public void setRealizer(int index, NodeRealizer realizer) {
    // Replacing the default's slot does not change the default, which keeps the old realizer until
    // it is set again.
    realizers.set(index, realizer);
  }

  public double getX() {
    return defaultRealizer.getX();
  }

  public double getY() {
    return defaultRealizer.getY();
  }

  public double getWidth() {
    return defaultRealizer.getWidth();
  }

  public double getHeight() {
    return defaultRealizer.getHeight();
  }

  /**
   * Location and size go to the default only. The other realizers keep their own, so switching
   * shows their last box.
   */
  public void setLocation(double x, double y) {
    defaultRealizer.setLocation(x, y);
  }

  public void setSize(double width, double height) {
    defaultRealizer.setSize(width, height);
  }

  public int getLabelCount() {
    return defaultRealizer.getLabelCount();
  }

  public LabelWithIcon getLabel(int index) {
    return defaultRealizer.getLabel(index);
  }

  public void addLabel(LabelWithIcon label) {
    defaultRealizer.addLabel(label);
  }

  /**
   * Returns a composite of copies of each realizer, initialised from the source.
   */
  public NodeRealizer createCopy(NodeRealizer source) {
    NodeRealizer[] copies = new NodeRealizer[realizers.size()];
    for (int i = 0; i < copies.length; i++) {
      copies[i] = realizers.get(i).createCopy(source);
    }
    CompositeNodeRealizer copy = new CompositeNodeRealizer(copies);
    // The copy's default is at the same index as this one's. If the default is not in the list,
    // indexOf gives -1 and this throws.
    copy.setDefaultRealizer(copies[realizers.indexOf(defaultRealizer)]);
    return copy;
  }

  /**
   * Shows the given realizer, one of this one's.
   */
  public void setActiveRealizer(NodeRealizer realizer) {
    // The realizer is not checked against the list.
    setDefaultRealizer(realizer);
  }

  public BoundsPolicy getBoundsPolicy() {
    return defaultRealizer.getBoundsPolicy();
  }
}
