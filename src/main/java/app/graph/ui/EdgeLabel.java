package app.graph.ui;

import java.awt.geom.Point2D;
import java.util.List;

/**
 * An edge label: placed by a label model and anchor, or at a position along its edge's path.
 */
public class EdgeLabel extends LabelModel {
  EdgeRealizer owner;
  /** 0 two positions, 1 centered, 2 six positions, 3 three center, 4 free, 5 center slider, 6 side slider */
  byte model = 1;
  /** a position code, such as 10 head, 11 tail, 12 center */
  byte anchor = 12;
  Object position;

  /**
   * Returns the edge realizer that holds this label, or null.
   */
  public EdgeRealizer getEdgeOwner() {
    return owner;
  }

  public void setModel(byte model) {
    this.model = model;
  }

  public void setAnchor(byte anchor) {
    this.anchor = anchor;
  }

  public void setEdgePosition(Object position) {
    this.position = position;
  }

  /**
   * Returns the position on the edge's path nearest to the point, as the Double ratio of the path
   * length from the source end; null when the label is on no edge or the path has no length.
   */
  public Object findPosition(double x, double y) {
    if (owner == null || owner.edge == null) {
      return null;
    }
    List<Point2D.Double> path = owner.getPath();
    double length = 0, at = 0, nearest = Double.MAX_VALUE;
    for (int i = 1; i < path.size(); i++) {
      Point2D.Double a = path.get(i - 1), b = path.get(i);
      double dx = b.x - a.x, dy = b.y - a.y, segment = a.distance(b);
      // t projects the point onto the segment, clamped to the segment's ends; a zero-length
      // segment uses its start.
      double t = segment == 0 ? 0 : Math.max(0, Math.min(1, ((x - a.x) * dx + (y - a.y) * dy) / (segment * segment)));
      double distance = Point2D.distance(x, y, a.x + t * dx, a.y + t * dy);
      // Strict comparison keeps the earlier segment on a tie.
      if (distance < nearest) {
        nearest = distance;
        at = length + t * segment;
      }
      length += segment;
    }
    // Path (0,0), (10,0), (10,10) with point (12,5): the nearest point is 5 along the second
    // segment, at 15 of 20, giving 0.75.
    return length == 0 ? null : Double.valueOf(at / length);
  }
}
