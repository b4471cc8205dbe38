package app.graph.ui;

/**
 * Restores the recorded state and applies its realizer to the graph.
 */
class GraphUpdateEdit extends GraphEdit {

  // --------------------- Constructor

  GraphUpdateEdit(GraphUpdater currentTarget, RealizerState state) {
    super(currentTarget, state);
    this.currentTarget = currentTarget;
    this.state = state;
    // The graph is captured once here, so later changes to the target's graph are not seen by this
    // edit.
    this.graph = GraphUpdater.graphOf(this.currentTarget);
  }

  // --------------------- Edit implementation

  public void apply() {
    // The state is restored before its realizer is applied, so the graph sees the restored values.
    state.restore(target);
    graph.apply(state.getRealizer());
  }

  // --------------------- Attributes

  private final GraphUpdater currentTarget;
  private final RealizerState state;
  private final Graph graph;
}
