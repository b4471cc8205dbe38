package app.graph.ui;

/**
 * The values of an edge realizer at one moment: its colour, its ends and its bend points.
 */
final class RealizerState extends EdgeRealizer {
  private final EdgeRealizer realizer;

  RealizerState(EdgeRealizer realizer) {
    this.realizer = realizer;
    // Takes the realizer's current values into this state at creation.
    copy(realizer, this);
  }

  EdgeRealizer getRealizer() {
    return realizer;
  }

  /**
   * Gives the realizer the values of the source.
   */
  void restore(EdgeRealizer source) {
    // Writes the source's values into the held realizer, not into this state.
    copy(source, realizer);
  }

  private static void copy(EdgeRealizer from, EdgeRealizer to) {
    to.setColor(from.getColor());
    to.setSourcePoint(from.getSourcePoint());
    to.setTargetPoint(from.getTargetPoint());
    to.setPoints(from.getPoints());
  }
}
