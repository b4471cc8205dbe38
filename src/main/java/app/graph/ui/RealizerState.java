package app.graph.ui;

/**
 * The values of an edge realizer at one moment: its colour, its ends and its bend points.
 */
final class RealizerState extends ColorTarget {
  private final ColorTarget realizer;

  RealizerState(ColorTarget realizer) {
    this.realizer = realizer;
    copy(realizer, this);
  }

  ColorTarget getRealizer() {
    return realizer;
  }

  /**
   * Gives the realizer the values of the source.
   */
  void restore(ColorTarget source) {
    copy(source, realizer);
  }

  private static void copy(ColorTarget from, ColorTarget to) {
    to.setColor(from.getColor());
    to.setSourcePoint(from.getSourcePoint());
    to.setTargetPoint(from.getTargetPoint());
    to.setPoints(from.getPoints());
  }
}
