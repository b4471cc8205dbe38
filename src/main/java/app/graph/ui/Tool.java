package app.graph.ui;

import app.geom.Coordinates;
import v.geom.Position;

/**
 * A drag from a start point, for a mode. Its DualAxisState holds the dragged point: the type is that
 * state's orientation (0 moves only vertically, 1 only horizontally, others hold the start point),
 * and the point stays where it is once the drag ends.
 */
public class Tool {
  final Mode mode;
  final byte type;
  private final DualAxisState axes;

  Tool(Mode mode, Coordinates start, byte type) {
    this.mode = mode;
    this.type = type;
    // The dragged point starts at the start coordinates.
    this.axes = new DualAxisState(new Position(start.x, start.y), start.x, start.y);
  }

  public void dragTo(double x, double y) {
    axes.update(x, y, type);
  }

  public void endDrag() {
    axes.deactivate();
  }

  /**
   * Returns the x the drag reaches at x, moving the dragged point there where the type lets it.
   */
  double x(double x) {
    // Keeps the current y so only x is offered to the state.
    axes.update(x, axes.y.value, type);
    return axes.x.value;
  }

  /**
   * Returns the y the drag reaches at y, moving the dragged point there where the type lets it.
   */
  double y(double y) {
    // Keeps the current x so only y is offered to the state.
    axes.update(axes.x.value, y, type);
    return axes.y.value;
  }
}
