package app.graph.ui;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.List;

/**
 * A segment of an edge's path, from its point at the index to the next one: the first starts at
 * the edge's source, the last ends at its target. Its location is its midpoint.
 */
public class Segment {
  private final EdgeRealizer owner;
  private final int index;

  Segment(EdgeRealizer owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  public app.reflect.Edge getEdge() {
    return owner.edge;
  }

  public double getX() {
    List<Point2D.Double> path = owner.getPath();
    // Joins path points index and index + 1, so index must be below the path size minus one.
    return (path.get(index).x + path.get(index + 1).x) / 2;
  }

  public double getY() {
    List<Point2D.Double> path = owner.getPath();
    return (path.get(index).y + path.get(index + 1).y) / 2;
  }

  /**
   * Returns the distance of the point from the segment.
   */
  public double distance(double x, double y) {
    List<Point2D.Double> path = owner.getPath();
    return Line2D.ptSegDist(path.get(index).x, path.get(index).y, path.get(index + 1).x, path.get(index + 1).y, x, y);
  }

  /**
   * Moves both ends of the segment: each is the edge's start or end, kept as an offset from its
   * node's centre, or a bend point.
   */
  public void move(double dx, double dy) {
    // Path point 0 is the source, the last is the target, and path point i between them is bend i
    // - 1.
    List<Point2D.Double> bends = owner.getPoints();
    for (int i = index; i <= index + 1; i++) {
      if (i == 0) {
        // Source and target are offsets from the node centres, so they shift by the same delta.
        owner.setSourcePoint(new PointD(owner.getSourcePoint().x + dx, owner.getSourcePoint().y + dy));
      } else if (i > bends.size()) {
        owner.setTargetPoint(new PointD(owner.getTargetPoint().x + dx, owner.getTargetPoint().y + dy));
      } else {
        bends.get(i - 1).setLocation(bends.get(i - 1).x + dx, bends.get(i - 1).y + dy);
      }
    }
    // Hands the moved list back to the realizer.
    owner.setPoints(bends);
  }

  /**
   * Selects the segment in its edge's graph, or unselects it.
   */
  public void setSelected(boolean selected) {
    owner.getGraph().select(this, selected);
  }
}
