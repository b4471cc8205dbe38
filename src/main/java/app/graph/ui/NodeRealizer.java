package app.graph.ui;

import graph.base.Node;
import graph.base.NodeCursor;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import app.graph.base.GraphEvent;
import app.graph.ui.hierarchy.GraphAdapter;
import v.B.t.BoundsPolicy;

/**
 * The view of a node: its box and its labels.
 */
public class NodeRealizer extends Bounds implements Cloneable {
  /**
   * Control-flow flags that the code tests; they are false and nothing sets them.
   */
  public static boolean altMode, enabled, flag, stopFlag, altFlow, traceMode;

  /**
   * Null while the realizer belongs to no graph.
   */
  Graph graph;
  private double x;
  private double y;
  /**
   * A new realizer is 30 by 30 at (0, 0).
   */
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
    // The owner is set before adding, so the label's getNodeOwner returns this realizer.
    label.owner = this;
    labels.add(label);
  }

  /**
   * Sets the text of the first label, which is added if there is none.
   */
  public void setLabelText(String text) {
    // Only the first label is changed; the others are left as they are.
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
    // clone is shallow, so the copy would share this realizer's graph and label list; clearing
    // both keeps the copy out of any graph and its labels its own.
    copy.graph = null;
    copy.labels = new ArrayList<LabelWithIcon>();
    // The box is taken from the source, not from this realizer.
    copy.setLocation(source.getX(), source.getY());
    copy.setSize(source.getWidth(), source.getHeight());
    for (int i = 0; i < source.getLabelCount(); i++) {
      // Each label is copied, and addLabel makes the copy its owner.
      copy.addLabel((LabelWithIcon) source.getLabel(i).copy());
    }
    return copy;
  }

  private final ArrayList<LabelNode> ports = new ArrayList<LabelNode>();

  public int getPortCount() {
    return ports.size();
  }

  public LabelNode getPort(int index) {
    return ports.get(index);
  }

  public void addPort(LabelNode port) {
    ports.add(port);
    // Fired after the port is added, so listeners find it in the list.
    firePortEvent(GraphEvent.PORT_ELEMENT_CHANGED, port);
  }

  /**
   * Tells the listeners of the node's graph that the port changed, or that the node changed by it;
   * a realizer in no graph has none to tell.
   */
  void firePortEvent(int type, LabelNode port) {
    if (graph != null) {
      graph.fireGraphEvent(type, port);
    }
  }

  /**
   * Tells whether the node of this realizer is selected in its graph.
   */
  public boolean isSelected() {
    // A realizer in no graph is never selected.
    return graph != null && graph.isSelected(graph.getNode(this));
  }

  public void setSelected(boolean selected) {
    // The realizer must be in a graph.
    graph.select(graph.getNode(this), selected);
  }

  /**
   * Returns whether the box fits around the members of the node's group, or null when it never does.
   */
  public BoundsPolicy getBoundsPolicy() {
    return null;
  }

  /**
   * Fits the box around the members of the node's group when the bounds policy is enabled and the
   * group has members; sets the rectangle to the box and returns it.
   */
  public Rectangle2D.Double computeBounds(Rectangle2D.Double r) {
    BoundsPolicy policy = getBoundsPolicy();
    GraphAdapter hierarchy = graph == null ? null : graph.getHierarchy();
    if (policy != null && policy.isEnabled() && hierarchy != null) {
      Node node = graph.getNode(this);
      Rectangle2D members = null;
      for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
        // Only direct members count, not the members of nested groups.
        if (hierarchy.getParent(nc.node()) == node) {
          Rectangle2D box = graph.getBoundingBox(nc.node());
          if (members == null) {
            members = box;
          } else {
            // Members at (0, 0, 10, 10) and (20, 5, 10, 10) give the box (0, 0, 30, 15).
            members.add(box);
          }
        }
      }
      // A group with no members keeps its box.
      if (members != null) {
        setLocation(members.getX(), members.getY());
        setSize(members.getWidth(), members.getHeight());
      }
    }
    // r is filled in either case and returned, so a caller can reuse one rectangle.
    r.setRect(getX(), getY(), getWidth(), getHeight());
    return r;
  }

  public Rectangle2D.Double getBoundsRect() {
    return new Rectangle2D.Double(getX(), getY(), getWidth(), getHeight());
  }

  public double getCenterX() {
    return getX() + getWidth() / 2;
  }

  public double getCenterY() {
    return getY() + getHeight() / 2;
  }

  public boolean contains(double x, double y) {
    // Rectangle2D.contains counts the left and top edges as inside and the right and bottom edges
    // as outside.
    return getBoundsRect().contains(x, y);
  }

  /**
   * Returns the value under which label parameters refer to the port: the port itself if it is one
   * of this realizer's, else null.
   */
  public Object getLabelValue(LabelNode port) {
    // A port of another realizer gives null.
    return port.owner == this ? port : null;
  }

  private final PortMapper mapper = new PortMapper();

  public PortMapper getMapper() {
    return mapper;
  }
}
