package app.graph.ui;

/**
 * Restores the recorded state and applies its realizer to the graph.
 */
class GraphUpdateEdit extends GraphEdit {

  // --------------------- Constructor

  GraphUpdateEdit(GraphUpdater updater, RealizerState state) {
    super(updater, state);
    this.updater = updater;
    this.state = state;
    // The graph is captured once here, so later changes to the updater's graph are not seen by this
    // edit.
    this.graph = GraphUpdater.graphOf(this.updater);
  }

  // --------------------- Edit implementation

  public void apply() {
    // The state is restored before its realizer is applied, so the graph sees the restored values.
    state.restore(target);
    graph.apply(state.getRealizer());
  }

  // --------------------- Attributes

  private final GraphUpdater updater;
  private final RealizerState state;
  private final Graph graph;
}
