package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * Paintables painted in the order they were added, each over the ones before.
 */
public class PaintableGroup implements Paintable {
  private final ArrayList<Paintable> items = new ArrayList<Paintable>();

  public void add(Paintable item) {
    items.add(item);
  }

  public void paint(Graphics2D g) {
    for (Paintable item : items) {
      item.paint(g);
    }
  }

  /**
   * Returns the union of the bounds of the items.
   */
  public Rectangle getBounds() {
    Rectangle bounds = new Rectangle();
    for (Paintable item : items) {
      // The first item's bounds replace the empty start rectangle, so (0, 0) is not pulled into
      // the union; with no items an empty rectangle at (0, 0) is returned.
      bounds = bounds.isEmpty() ? new Rectangle(item.getBounds()) : bounds.union(item.getBounds());
    }
    return bounds;
  }
}
