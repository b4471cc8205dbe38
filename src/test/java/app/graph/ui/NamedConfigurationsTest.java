/*
 * Exercises three named-configuration registries: one for routed edge elements, one for generic
 * node realizers and one for node ports. Each test fills a map of component implementations,
 * registers it under a name, applies it to an element and checks that the element holds those
 * exact instances. Applying an unknown name must throw IllegalArgumentException and leave the
 * previous configuration in place. The registries come from static getters and are shared, so each
 * test removes its name at the end.
 */
package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import graph.base.Edge;
import graph.base.Node;

import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import v.B.t.tq;

public class NamedConfigurationsTest {

  @Test
  public void routerConfigurationGivesItsComponentsInitializesAndReroutesTheElement() {
    Graph graph = new Graph();
    Node target = graph.createNode();
    graph.setLocation(target, 100, 0);
    Edge edge = graph.createEdge(graph.createNode(), target);
    ConfiguredElement element = new ConfiguredElement();
    graph.setRealizer(edge, element);
    RouterRegistry registry = ConfiguredElement.getRegistry();
    // Starts from the default maps and replaces the path calculator with a non-orthogonal one, so
    // the route comes out curved.
    Map map = registry.createDefaultMaps();
    DefaultPathCalculator curved = new DefaultPathCalculator();
    curved.setOrthogonal(false);
    map.put(PathCalculator.class, curved);
    // the initializer adds a bend, which the refresh then routes through
    map.put(M1.class, (M1) e -> e.setPoints(Arrays.asList(new Point2D.Double(60, 50))));
    registry.register("curved", map);
    registry.applyConfig(element, "curved");
    assertSame(curved, ConfiguredElement.getConfig(element).pathCalculator);
    assertSame(map.get(BendHandler.class), ConfiguredElement.getConfig(element).bendHandler);
    List<String> segments = new ArrayList<String>();
    double[] c = new double[6];
    // Records each segment as its type and end point. A cubic's end point is in c[4] and c[5], and
    // the other types' in c[0] and c[1].
    for (PathIterator it = element.getRoute().getPathIterator(null); !it.isDone(); it.next()) {
      int type = it.currentSegment(c);
      segments.add(type == PathIterator.SEG_CUBICTO ? type + " " + c[4] + "," + c[5] : type + " " + c[0] + "," + c[1]);
    }
    // The route is a moveTo, then a cubic ending at the bend 60,50 that the initializer set, then
    // a cubic to the end.
    assertEquals(Arrays.asList("0 15.0,15.0", "3 60.0,50.0", "3 115.0,15.0"), segments);

    try {
      registry.applyConfig(element, "unknown");
      fail();
    } catch (IllegalArgumentException expected) {
    }
    // The failed apply must leave the curved calculator in place.
    assertSame(curved, ConfiguredElement.getConfig(element).pathCalculator);
    registry.remove("curved");
  }

  @Test
  public void realizerConfigurationGivesItsRenderersAndRunsTheInitializerBeforeTheChange() {
    final List<String> changes = new ArrayList<String>();
    GenericNodeRealizer realizer = new GenericNodeRealizer() {
      // Records the width at the moment of each config change. The value 50 shows the initializer
      // ran before the change.
      protected void configChanged() {
        changes.add("changed at width " + getWidth());
      }
    };
    RealizerConfigRegistry registry = GenericNodeRealizer.getRegistry();
    Map map = registry.createMap();
    // An empty anonymous subclass gives a distinct instance whose identity can be checked.
    tq renderer = new tq() {
    };
    map.put(tq.class, renderer);
    map.put(Initializer.class, (Initializer) r -> r.setSize(50, 20));
    registry.register("wide", map);
    registry.apply(realizer, "wide");
    assertSame(renderer, realizer.config.tqImpl);
    assertEquals(Arrays.asList("changed at width 50.0"), changes);

    RealizerConfig wide = realizer.config;
    try {
      registry.apply(realizer, "unknown");
      fail();
    } catch (IllegalArgumentException expected) {
    }
    assertSame(wide, realizer.config);
    // The failed apply must not fire configChanged again.
    assertEquals(1, changes.size());
    registry.remove("wide");
  }

  @Test
  public void portConfigurationGivesThePortItsComponents() {
    LabelNode port = new LabelNode(new NodeRealizer(), 0, 0, 4, 4);
    NodePortConfigs configs = LabelNode.getConfigs();
    Map map = configs.newConfigMap();
    // Returns the default realizer unchanged; only its identity matters here.
    RealizerSelector selector = (label, defaultRealizer, node) -> defaultRealizer;
    PortPainter painter = new PortPainter() {
    };
    map.put(RealizerSelector.class, selector);
    map.put(PortPainter.class, painter);
    configs.addConfig("marked", map);
    configs.applyConfig(port, "marked");
    assertSame(selector, port.configuration.realizerSelector);
    assertSame(painter, port.configuration.painter);

    NodePortConfig marked = port.configuration;
    try {
      configs.applyConfig(port, "unknown");
      fail();
    } catch (IllegalArgumentException expected) {
    }
    assertSame(marked, port.configuration);
    configs.removeConfig("marked");
  }
}
