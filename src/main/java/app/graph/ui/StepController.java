package app.graph.ui;

import graph.base.NodeCursor;

import java.util.ArrayList;
import java.util.BitSet;

import v.graph.Node;

/**
 * Gives the nodes of a graph the state of a realizer, one node a step: each node gets a copy of the
 * state realizer with its own box and labels. done holds the indexes of the nodes that have it.
 */
public class StepController {
  final BitSet done = new BitSet();
  private final Graph graph;
  private final NodeRealizer state;
  private final ArrayList<Step> steps = new ArrayList<Step>();

  public StepController(Graph graph, NodeRealizer state) {
    this.graph = graph;
    this.state = state;
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      // One step per node, in the graph's node order at construction; nodes added later get none.
      steps.add(new ApplyStateAction(this, nc.node()));
    }
  }

  /**
   * Applies the state to the next node; returns true when every node has it.
   */
  public boolean step() {
    // A step that returns false stays first and runs again on the next call.
    if (!steps.isEmpty() && steps.get(0).execute()) {
      steps.remove(0);
    }
    return steps.isEmpty();
  }

  void apply(Node node) {
    // Each node gets its own copy, built from its current realizer.
    graph.setRealizer(node, state.createCopy(graph.getRealizer(node)));
  }
}
