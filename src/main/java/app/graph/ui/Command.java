package app.graph.ui;

/**
 * A move of a port by a distance, as a PortMapper makes it and LabelNode.apply carries it out.
 */
final class Command {
  final double dx;
  final double dy;

  /**
   * This is a distance, not a position: applying it twice moves the port twice.
   */
  Command(double dx, double dy) {
    this.dx = dx;
    this.dy = dy;
  }
}
