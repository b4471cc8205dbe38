package app.graph.ui;

/**
 * Creates the realizers that a graph gives to new nodes and edges.
 */
public class RealizerFactory {
  /**
   * Creates the default node realizer; each call returns a new one.
   */
  public NodeRealizer createDefault() {
    return new NodeRealizer();
  }

  /**
   * Creates the default edge realizer.
   */
  public EdgeRealizer createEdgeRealizer() {
    return new EdgeRealizer();
  }
}
