package app.graph.ui;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.List;

import app.geom.SimplePoint;

/**
 * An edge realizer whose routing components come from a named configuration of the registry it
 * holds; it starts with the registry's default configuration.
 */
public class ConfiguredElement extends EdgeRealizer {
  /**
   * One registry is shared by all elements of this class.
   */
  private static final RouterRegistry registry = new RouterRegistry();

  /**
   * Each element starts with the configuration that is the registry's default when the element is
   * made.
   */
  private ComponentConfig config = registry.getDefaultConfig();
  private final GeneralPath route = new GeneralPath();

  public static RouterRegistry getRegistry() {
    return registry;
  }

  static ComponentConfig getConfig(ConfiguredElement element) {
    return element.config;
  }

  static void setConfig(ConfiguredElement element, ComponentConfig config) {
    element.config = config;
  }

  /**
   * Routes the edge again, from its start through its bends to its end, with the configuration's
   * path calculator.
   */
  public void refresh() {
    List<Point2D.Double> path = getPath();
    BendList bends = new BendList();
    for (Point2D.Double p : getPoints()) {
      bends.add(new SimplePoint(p.x, p.y));
    }
    // getPath always holds at least the start and the end, so both indexes exist. The result is
    // written into the one route object that getRoute returns.
    config.pathCalculator.route(edge, bends, route, path.get(0), path.get(path.size() - 1));
  }

  /**
   * Returns the path made by the last refresh.
   */
  public GeneralPath getRoute() {
    return route;
  }
}
