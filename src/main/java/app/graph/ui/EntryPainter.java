package app.graph.ui;

import graph.base.EdgeCursor;
import graph.base.NodeCursor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.List;

/**
 * Paints the entries of a view graph through its Renderer: first each edge in its colour, along the
 * route of a ConfiguredElement or else as the line of its path, then each node as the black outline
 * of its box.
 */
public class EntryPainter {
  private final Renderer renderer = new DelegatingRenderer(this);

  public void paint(Graphics2D g, Graph graph) {
    // Edges go first, so the node outlines drawn later lie over the edge ends.
    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
      renderer.paintEntry(g, 0, graph.getEdgeRealizer(ec.edge()));
    }
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      renderer.paintEntry(g, 0, graph.getRealizer(nc.node()));
    }
  }

  /**
   * Paints one edge through the renderer.
   */
  void paintEdge(Graphics2D g, EdgeRealizer realizer) {
    renderer.paintEntry(g, 0, realizer);
  }

  void paintRoute(Graphics2D g, EdgeRealizer realizer) {
    g.setColor(realizer.getColor());
    if (realizer instanceof ConfiguredElement) {
      ((ConfiguredElement) realizer).refresh();
      g.draw(((ConfiguredElement) realizer).getRoute());
      return;
    }
    List<Point2D.Double> points = realizer.getPath();
    GeneralPath path = new GeneralPath();
    // The path needs at least one point; get(0) throws on an empty list.
    path.moveTo(points.get(0).x, points.get(0).y);
    // A single point gives a path with no segment.
    for (Point2D.Double p : points.subList(1, points.size())) {
      path.lineTo(p.x, p.y);
    }
    g.draw(path);
  }

  void paintBounds(Graphics2D g, NodeRealizer realizer) {
    g.setColor(Color.black);
    g.draw(new DelegatingRectangle(realizer));
  }
}
