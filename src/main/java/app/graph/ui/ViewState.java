package app.graph.ui;

/**
 * Holds the state of a single named view.
 */
final class ViewState {
  /** The name of the view this state belongs to. */
  final String name;
  /** The graph that provides the view. */
  Graph graph;
  /** The node mapper of this view. */
  NodeMapper nodeMapper;
  /** The edge mapper of this view. */
  EdgeMapper edgeMapper;
  /** The label mapper of this view. */
  LabelMapper labelMapper;
  /** The port mapper of this view. */
  PortMapper portMapper;
  /** The layouter of this view. */
  Layouter layouter;
  /** The bend router of this view. */
  BendRouter bendRouter;
  /** The edge router of this view. */
  EdgeRouter edgeRouter;
  /** The selection used by this view. */
  Selection selection;
  /** The hit tester of this view. */
  HitTester hitTester;
  /** The undo manager for this view. */
  UndoManager undoManager;
  /** The overview instance for this view. */
  Overview overview;
  /** The viewport instance for this view. */
  Viewport viewport;
  /** The camera instance for this view. */
  Camera camera;
  /** The tooltip state of this view. */
  Visitor tooltipState;
  /** The printer available to this view. */
  Printer printer;

  /**
   * Creates a new instance of the state holder.
   * @param name The name of the view that this state represents.
   */
  ViewState(String name) {
    this.name = name;
  }
}
