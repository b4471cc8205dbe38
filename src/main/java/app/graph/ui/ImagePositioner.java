package app.graph.ui;

import app.graph.value.PointValue;

/**
 * The centre of a node's bounds, read anew on every call.
 */
class ImagePositioner implements PointValue {
  private final ImageNode node;

  ImagePositioner(ImageNode node) {
    this.node = node;
  }

  public double getX() {
    // Reads the bounds on every call, so the point follows the node as it moves.
    return node.getBounds().getCenterX();
  }

  public double getY() {
    return node.getBounds().getCenterY();
  }
}
