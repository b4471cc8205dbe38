package app.graph.ui;

import app.geom.Coordinates;

/**
 * A drag from a start point, for a mode. The type constrains the drag with the orientation codes of
 * DualAxisState: 0 moves only vertically, 1 only horizontally, other types freely.
 */
public class Tool {
  final Mode mode;
  final Coordinates start;
  final byte type;
  /** The constrained point of the last drag. */
  Coordinates current;

  Tool(Mode mode, Coordinates start, byte type) {
    this.mode = mode;
    this.start = start;
    this.type = type;
    this.current = start;
  }

  public void dragTo(double x, double y) {
    current = new Coordinates(x(x), y(y));
  }

  double x(double x) {
    return type == 0 ? start.x : x;
  }

  double y(double y) {
    return type == 1 ? start.y : y;
  }
}
