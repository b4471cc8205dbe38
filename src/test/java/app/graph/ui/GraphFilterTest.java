/*
 * Paints a view holding a one-bend edge and checks a pixel beside the bend. The pixel is not blue
 * while the bend is unselected, and it is blue after a Bend for index 0 is marked selected and the
 * view is painted again.
 */
package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import graph.base.Edge;
import graph.base.Node;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.Collections;

import org.junit.Test;

public class GraphFilterTest {
  @Test
  public void theViewMarksTheSelectedBends() {
    Graph graph = new Graph();
    Node a = graph.createNode();
    Node b = graph.createNode();
    graph.setLocation(b, 120, 0);
    Edge e = graph.createEdge(a, b);
    EdgeRealizer realizer = graph.getEdgeRealizer(e);
    realizer.setPoints(Collections.singletonList(new Point2D.Double(60, 80)));
    GraphView view = new GraphView(graph);
    BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
    view.paintGraph(image.createGraphics());
    // Pixel 62,80 lies two units right of the bend at 60,80.
    assertNotEquals(Color.blue.getRGB(), image.getRGB(62, 80));
    new Bend(realizer, 0).setSelected(true);
    view.paintGraph(image.createGraphics());
    assertEquals(Color.blue.getRGB(), image.getRGB(62, 80));
  }
}
