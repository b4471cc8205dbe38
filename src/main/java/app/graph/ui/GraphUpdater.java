package app.graph.ui;

import java.awt.Color;
import java.util.ArrayList;

import app.reflect.ItemList;
import diagram.base.Node;
import diagram.base.Position;
import diagram.base.Toggle;
import diagram.view.support.PositionTracker;

/**
 * Makes changes to a graph and records them, so that they can be undone from the last to the
 * first and redone.
 */
public class GraphUpdater implements UndoManager {
  private final Graph graph;
  private final ArrayList<app.reflect.Undoable> done = new ArrayList<app.reflect.Undoable>();
  private final ArrayList<app.reflect.Undoable> undone = new ArrayList<app.reflect.Undoable>();

  public GraphUpdater(Graph graph) {
    this.graph = graph;
  }

  static Graph graphOf(GraphUpdater updater) {
    return updater.graph;
  }

  /**
   * Moves the node at one position to another; the tracker no longer holds a node at the first.
   */
  public void moveNode(PositionTracker tracker, Position from, Position to) {
    // Read before the tracker changes, since the from slot is cleared below.
    Node node = tracker.getNode(from.getId());
    ItemList edits = new ItemList();
    edits.add(new PositionUndo(node, from, tracker));
    // The node at the target, if any, is recorded too, so undo can restore both positions.
    edits.add(new PositionUndo(tracker.getNode(to.getId()), to, tracker));
    // Clears the source first; a node already at the target is replaced, not moved.
    tracker.setNode(from, null);
    tracker.setNode(to, node);
    record(new CompositeEdit(edits));
  }

  /**
   * Hides the edge if it is shown and shows it if it is hidden.
   */
  public void toggle(app.reflect.Edge edge) {
    graph.toggle(edge);
    record(new ItemEdit(graph, edge));
  }

  public void toggle(Toggle toggle) {
    toggle.apply();
    record(new ToggleUndo(toggle));
  }

  public void setColor(app.reflect.Edge edge, Color color) {
    EdgeRealizer realizer = graph.getEdgeRealizer(edge);
    // Both states are made before the change; only after gets the new colour.
    final RealizerState before = new RealizerState(realizer);
    final RealizerState after = new RealizerState(realizer);
    after.setColor(color);
    // The change is applied first and then recorded; undo and redo apply the state from before or
    // after.
    new GraphUpdateEdit(this, after).apply();
    record(new Undoable() {
      public void undo() {
        new GraphUpdateEdit(GraphUpdater.this, before).apply();
      }

      public void redo() {
        new GraphUpdateEdit(GraphUpdater.this, after).apply();
      }
    });
  }

  /**
   * Undoes the last change that is not undone yet, if there is one.
   */
  public void undo() {
    // With nothing done, move returns an empty composite, so there is always an edit to call undo
    // on.
    move(done, undone).undo();
  }

  /**
   * Redoes the last change undone, if there is one and no change was made since.
   */
  public void redo() {
    move(undone, done).redo();
  }

  private void record(app.reflect.Undoable edit) {
    done.add(edit);
    // A new change drops everything undone, so redo after it does nothing.
    undone.clear();
  }

  private static app.reflect.Undoable move(ArrayList<app.reflect.Undoable> from,
      ArrayList<app.reflect.Undoable> to) {
    if (from.isEmpty()) {
      return new CompositeEdit(new ItemList());
    }
    // Takes the newest, so undo and redo run last-in, first-out.
    app.reflect.Undoable edit = from.remove(from.size() - 1);
    to.add(edit);
    return edit;
  }

  /**
   * Brings the views of the graph up to date with the changes made.
   */
  public void refresh() {
    graph.updateViews();
  }
}
