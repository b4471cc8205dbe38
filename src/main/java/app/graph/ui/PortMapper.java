package app.graph.ui;

import app.geom.Coordinates;

/**
 * Turns a point a port is dragged to into the command that moves it there, and a command back into
 * the point the port reaches.
 */
public class PortMapper {
  Command map(Coordinates position, Coordinates target) {
    // The command is the offset from position to target: from (10, 5) to (14, 2) gives (4, -3).
    return new Command(target.x - position.x, target.y - position.y);
  }

  Coordinates resolve(LabelNode port, Command command) {
    Coordinates position = port.getPosition();
    return new Coordinates(position.x + command.dx, position.y + command.dy);
  }
}
