package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import app.graph.value.PointValue;
import app.graph.value.PointValues;

/**
 * <p>
 * Decorator that paints a cached image instead of the delegate node.
 * The painted bounds are centered on the position of the delegate;
 * {@link #paintDelegate} is forwarded to the delegate.
 * </p>
 */

class CachedImageNode implements ImageNode {

    /**
     * The image is drawn centered on the delegate's current position rather than at fixed bounds.
     */
    private final ImageNode delegate;
    private final BufferedImage image;
    private final Rectangle bounds;
    private PointValue positioner;
    private final PointValue imageOffset;

    /**
     * Creates a new instance that paints the given image for the
     * specified <code>delegate</code>.
     * @param delegate The node whose position determines the image location.
     * @param image The image that will be painted as often as
     * {@link #paint} is called.
     * @param bounds the initial bounds of the image.
     */
    CachedImageNode(ImageNode delegate, BufferedImage image, Rectangle bounds) {
      this.delegate = delegate;
      this.image = image;
      // The bounds are copied because x and y are overwritten on every getBounds call.
      this.bounds = new Rectangle(bounds.x, bounds.y, bounds.width, bounds.height);
      // Half the size is the offset from the center to the corner. For example, a 40x20 image is
      // drawn at (x-20, y-10).
      this.imageOffset = PointValues.create(bounds.getWidth() * 0.5, bounds.getHeight() * 0.5);
      this.positioner = new ImagePositioner(delegate);
    }

    int getWidth() {
        return bounds.width;
    }

    int getHeight() {
        return bounds.height;
    }

   /**
    * Paints the stored image at the according location on the given <code>Graphics2D</code> instance.
    * @param g The graphics context.
    * @see Graphics2D#drawImage(java.awt.Image, int, int, java.awt.image.ImageObserver)
    */
    public void paint(Graphics2D g) {
      // align bounds
      getBounds();
      // paint the cached image
      g.drawImage(image, bounds.x, bounds.y, null);
    }

    public void paintDelegate(Graphics2D g) {
      delegate.paintDelegate(g);
    }

    /**
     * Returns the bounds centered on the delegate's position.
     *
     * @return the bounds of the image.
     */
    public Rectangle getBounds() {
      // Casting truncates toward zero, so negative positions round up. For example, -3.5 becomes
      // -3.
      bounds.x = (int) (positioner.getX() - imageOffset.getX());
      bounds.y = (int) (positioner.getY() - imageOffset.getY());
      return bounds;
    }

   static BufferedImage getImage(CachedImageNode node) {
      return node.image;
   }
}
