package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import app.geom.Coordinates;

/**
 * A port of a node: a box whose centre lies at an offset from the centre of its node's realizer,
 * so that it moves with the node.
 */
public class LabelNode implements app.graph.base.GraphPort {
  final NodeRealizer owner;
  private double offsetX;
  private double offsetY;
  private final double width;
  private final double height;

  public LabelNode(NodeRealizer owner, double offsetX, double offsetY, double width, double height) {
    this.owner = owner;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.width = width;
    this.height = height;
  }

  /**
   * Returns the realizer of the node that has this port.
   */
  public Bounds getBounds() {
    return owner;
  }

  public v.geom.Frame getFrame() {
    // Centres the port on the realizer, then shifts it: a 10 by 10 port with offset (0, 0) on a 30
    // by 30 node at (0, 0) gets the frame (10, 10, 10, 10).
    return new v.geom.Frame(owner.getX() + 0.5 * (owner.getWidth() - width) + offsetX,
        owner.getY() + 0.5 * (owner.getHeight() - height) + offsetY, width, height);
  }

  /**
   * Tells whether the port's box meets the clip of g, so that what is painted there can show.
   */
  public static boolean isPaintable(LabelNode node, Graphics2D g) {
    Rectangle clip = g.getClipBounds();
    // A null clip means nothing is clipped, so the port counts as paintable.
    return clip == null || node.getFrame().intersects(clip);
  }

  /**
   * Selects the port in its node's graph, or unselects it.
   */
  public void setSelected(boolean selected) {
    owner.getGraph().select(this, selected);
  }

  /**
   * Static, so one registry is shared by every port.
   */
  private static final NodePortConfigs configs = new NodePortConfigs();

  /**
   * Every port starts with the registry's default configuration.
   */
  NodePortConfig configuration = configs.getDefaultConfig();

  /**
   * Returns the registry of named port configurations that ports take with applyConfig.
   */
  public static NodePortConfigs getConfigs() {
    return configs;
  }

  public NodeRealizer getRealizer() {
    return owner;
  }

  /**
   * Returns the port's realizer as the context whose mapper turns drags of the port into commands.
   */
  public NodeRealizer getContext() {
    return getRealizer();
  }

  /**
   * Returns the centre of the port.
   */
  public Coordinates getPosition() {
    // Matches the centre of getFrame, since both add the same offsets to the node's centre.
    return new Coordinates(owner.getCenterX() + offsetX, owner.getCenterY() + offsetY);
  }

  /**
   * Moves the port by the command and tells the listeners of its node's graph.
   */
  void apply(Command command) {
    // The offsets accumulate, so commands are relative moves.
    offsetX += command.dx;
    offsetY += command.dy;
    // Fired after both offsets change, so listeners see the new position; a node in no graph tells
    // no one.
    owner.firePortEvent(app.graph.base.GraphEvent.PORT_CHANGED, this);
  }

  /**
   * Starts a drag of the port from a point: the tool moves the port as it is dragged, constrained
   * by the type as Tool says.
   */
  public Tool startDrag(Mode mode, double x, double y, byte type) {
    return new CoordinateTool(this, mode, new Coordinates(x, y), type);
  }
}
