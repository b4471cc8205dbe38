package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * A node that can be painted from an image of itself: paintDelegate paints the node itself.
 */
public interface ImageNode extends Paintable {
  void paintDelegate(Graphics2D g);

  /**
   * Returns a node that paints an image of the given node, taken now through its paintDelegate,
   * centred on wherever the node is when it is painted.
   */
  static ImageNode createCached(ImageNode node) {
    Rectangle bounds = node.getBounds();
    // The image is sized to the bounds at this moment; a zero width or height makes BufferedImage
    // throw.
    BufferedImage image = new BufferedImage(bounds.width, bounds.height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    // Shifts the bounds' top left to the image's origin.
    g.translate(-bounds.x, -bounds.y);
    node.paintDelegate(g);
    g.dispose();
    return new CachedImageNode(node, image, bounds);
  }
}
