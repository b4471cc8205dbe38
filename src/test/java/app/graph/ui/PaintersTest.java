package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import graph.base.Node;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class PaintersTest {
  /**
   * ARGB values; NONE is fully transparent, as a new image starts.
   */
  private static final int NONE = 0, BLACK = 0xff000000, RED = 0xffff0000, BLUE = 0xff0000ff,
      GRAY = 0xff808080;

  private BufferedImage image;

  private Graphics2D graphics() {
    image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    return image.createGraphics();
  }

  private void assertPixel(int argb, int x, int y) {
    // Hex strings make a failing pixel show its colour readably.
    assertEquals("pixel " + x + "," + y, Integer.toHexString(argb), Integer.toHexString(image.getRGB(x, y)));
  }

  @Test
  public void paintsShapesPortOutlinesImagesLayersAndEntries() {
    // ShapePainter: fill, then outline with a stroke that pads the bounds by its rounded-up width
    ShapePainter shape = new ShapePainter(new Rectangle(10, 10, 20, 20), Color.red, null, Color.blue,
        new BasicStroke(1.5f));
    // The 1.5 stroke is rounded up to 2 and pads each side: 10 - 2 = 8, and 20 + 2 * 2 = 24.
    assertEquals(new Rectangle(8, 8, 24, 24), shape.getBounds());
    // the stroke set again and the bounds updated again pad the shape once
    shape.setStroke(new BasicStroke(1.5f));
    shape.updateBounds();
    assertEquals(new Rectangle(8, 8, 24, 24), shape.getBounds());
    Graphics2D g = graphics();
    g.setColor(Color.green);
    shape.paint(g);
    assertPixel(RED, 20, 20);
    // The left edge at x 10 lies under the blue outline.
    assertPixel(BLUE, 10, 20);
    assertPixel(NONE, 5, 5);
    // Painting leaves the caller's colour set as it was.
    assertEquals(Color.green, g.getColor());
    // a fill paint fills in place of the fill colour
    new ShapePainter(new Rectangle(10, 10, 20, 20), Color.red, Color.blue, null, null).paint(g);
    assertPixel(BLUE, 20, 20);

    // StyledPainter: the delegate fills the port's frame, the outline lies 3 units outside it (the
    // default marks are shown in a view)
    NodeRealizer realizer = new NodeRealizer();
    realizer.setLocation(20, 20);
    realizer.setSize(20, 20);
    LabelNode port = new LabelNode(realizer, 0, 0, 10, 10);
    StyledPainter styled = new StyledPainter((node, pg) -> {
      pg.setColor(Color.gray);
      pg.fill(node.getFrame());
    });
    styled.setStyle(StyledPainter.STYLE_RECT);
    styled.paint(port, g = graphics());
    assertPixel(GRAY, 30, 30);
    // The outline marks lie 3 units outside the gray frame.
    assertPixel(BLACK, 22, 30);
    assertPixel(BLACK, 22, 22);
    assertPixel(NONE, 30, 19);
    styled.setStyle(StyledPainter.STYLE_ROUND_RECT);
    styled.paint(port, g = graphics());
    assertPixel(BLACK, 22, 30);
    // The rounded corner leaves 22,22 empty where the square corner was black.
    assertPixel(NONE, 22, 22);

    // CachedImageNode: the image taken once is painted centred on where the node is now
    final ShapePainter moving = new ShapePainter(new Rectangle(10, 10, 20, 10), Color.red);
    ImageNode node = new ImageNode() {
      public void paint(Graphics2D ng) {
      }

      public void paintDelegate(Graphics2D ng) {
        moving.paint(ng);
      }

      public Rectangle getBounds() {
        return moving.getBounds();
      }
    };
    ImageNode cached = ImageNode.createCached(node);
    // The shape is moved after the cache was made; the cache follows the new bounds.
    moving.setShape(new Rectangle(60, 40, 20, 10));
    cached.paint(g = graphics());
    assertEquals(new Rectangle(60, 40, 20, 10), cached.getBounds());
    assertPixel(RED, 70, 45);
    // Nothing is left where the shape was first.
    assertPixel(NONE, 20, 15);

    // layers without a back one paint the front one alone (a view paints both: a node's box, then
    // its ports)
    LayerPainter.create(null, new ShapePainter(new Rectangle(10, 10, 30, 30), Color.red)).paint(g = graphics());
    assertPixel(RED, 20, 20);

    // EntryPainter: the edge's line in its colour, then each node's box, which follows its realizer
    Graph graph = new Graph();
    Node a = graph.createNode();
    Node b = graph.createNode();
    graph.getRealizer(a).setLocation(10, 10);
    graph.getRealizer(b).setLocation(60, 10);
    graph.setSize(a, 20, 20);
    graph.setSize(b, 20, 20);
    graph.getEdgeRealizer(graph.createEdge(a, b)).setColor(Color.red);
    EntryPainter entries = new EntryPainter();
    entries.paint(g = graphics(), graph);
    // 45,20 lies on the edge between the two boxes.
    assertPixel(RED, 45, 20);
    assertPixel(BLACK, 10, 15);
    graph.setLocation(a, 10, 50);
    entries.paint(g = graphics(), graph);
    // The box follows its realizer to the new place and is gone from the old one.
    assertPixel(BLACK, 10, 55);
    assertPixel(NONE, 10, 15);
  }

  @Test
  public void styledPainterRejectsUnknownStylesAndSkipsPortsOutsideTheClip() {
    StyledPainter styled = new StyledPainter(null);
    try {
      // Style 3 is out of range and must be rejected.
      styled.setStyle((byte) 3);
      fail();
    } catch (IllegalArgumentException expected) {
    }
    NodeRealizer realizer = new NodeRealizer();
    realizer.setLocation(20, 20);
    LabelNode port = new LabelNode(realizer, 0, 0, 10, 10);
    Graphics2D g = graphics();
    // the clip holds the left mark of the outline but not the port's frame
    g.clipRect(20, 20, 9, 30);
    styled.paint(port, g);
    for (int y = 0; y < 100; y++) {
      for (int x = 0; x < 100; x++) {
        assertPixel(NONE, x, y);
      }
    }
    g.setClip(null);
    styled.paint(port, g);
    // Without the clip the outline is painted.
    assertPixel(BLACK, 35, 24);
  }
}
