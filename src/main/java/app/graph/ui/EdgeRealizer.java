package app.graph.ui;

import graph.base.Edge;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * The view of an edge: its colour, the offsets of its ends from its nodes' centres, its bend points
 * and its labels.
 */
public class EdgeRealizer {
  Graph graph;
  Edge edge;
  private Color color = Color.black;
  /**
   * The end points are stored and returned as given, not copied, so changing one a caller holds
   * moves the edge's end.
   */
  private PointD sourcePoint = new PointD(0, 0);
  private PointD targetPoint = new PointD(0, 0);
  private final ArrayList<Point2D.Double> points = new ArrayList<Point2D.Double>();
  private final ArrayList<EdgeLabel> labels = new ArrayList<EdgeLabel>();

  /**
   * Returns the graph whose edge has this realizer, or null.
   */
  public Graph getGraph() {
    return graph;
  }

  public Color getColor() {
    return color;
  }

  public void setColor(Color color) {
    this.color = color;
  }

  public PointD getSourcePoint() {
    return sourcePoint;
  }

  /**
   * Sets the offset of the edge's start from its source node's centre.
   */
  public void setSourcePoint(PointD point) {
    sourcePoint = point;
  }

  public PointD getTargetPoint() {
    return targetPoint;
  }

  /**
   * Sets the offset of the edge's end from its target node's centre.
   */
  public void setTargetPoint(PointD point) {
    targetPoint = point;
  }

  /**
   * Returns a copy of the bend points.
   */
  public List<Point2D.Double> getPoints() {
    // Copies are returned, so a caller's changes never reach the stored bends. setPoints copies
    // too.
    List<Point2D.Double> copy = new ArrayList<Point2D.Double>();
    for (Point2D.Double p : points) {
      copy.add(new Point2D.Double(p.x, p.y));
    }
    return copy;
  }

  public void setPoints(List<? extends Point2D> bends) {
    points.clear();
    for (Point2D p : bends) {
      points.add(new Point2D.Double(p.getX(), p.getY()));
    }
  }

  /**
   * Returns the edge's path: its start, its bend points and its end.
   */
  public List<Point2D.Double> getPath() {
    List<Point2D.Double> path = getPoints();
    // Each end is its node's centre plus the offset: a centre of (50, 40) with an offset of (10,
    // 0) puts the start at (60, 40). graph and edge must be set.
    path.add(0, new Point2D.Double(graph.getCenterX(edge.source()) + sourcePoint.x,
        graph.getCenterY(edge.source()) + sourcePoint.y));
    path.add(new Point2D.Double(graph.getCenterX(edge.target()) + targetPoint.x,
        graph.getCenterY(edge.target()) + targetPoint.y));
    return path;
  }

  public int getLabelCount() {
    return labels.size();
  }

  public EdgeLabel getLabel(int index) {
    return labels.get(index);
  }

  public EdgeLabel createLabel() {
    return new EdgeLabel();
  }

  public void addLabel(EdgeLabel label) {
    // The owner is set here, so findPosition can reach the edge. A label added to two realizers
    // keeps only the last as owner.
    label.owner = this;
    labels.add(label);
  }

  /**
   * Sets the text of the first label, which is added if there is none.
   */
  public void setText(String text) {
    if (getLabelCount() == 0) {
      addLabel(createLabel());
    }
    getLabel(0).setText(text);
  }

  private final ArrayList<Segment> segments = new ArrayList<Segment>();

  /**
   * Returns the segment of the path from its point at the index to the next one; the same object
   * on every call.
   */
  public Segment segmentAt(int index) {
    // Segments are made on demand and kept, so an index always gives the same Segment even after
    // the bends change; the list never shrinks.
    while (segments.size() <= index) {
      segments.add(new Segment(this, segments.size()));
    }
    return segments.get(index);
  }

  public int segmentCount() {
    // There is one more segment than bends: with no bends there is one segment, from start to end.
    return points.size() + 1;
  }

  private boolean dirty;

  /**
   * Marks the realizer as changed since it was last shown, or not.
   */
  public void setDirty(boolean dirty) {
    this.dirty = dirty;
  }
}
