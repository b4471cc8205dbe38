package app.graph.ui;

import app.base.Cursor;

/**
 * A graph that BaseContainer lays out: changes go between beginUpdate and endUpdate, and its
 * items are updated afterwards.
 */
public interface UpdatableGraph {
  /**
   * Starts a batch of changes, closed by endUpdate.
   */
  void beginUpdate();

  void endUpdate();

  boolean isEmpty();

  /**
   * Returns a cursor over the graph's ViewItems.
   */
  Cursor items();

  /**
   * Clears what a previous layout left, before a new one.
   */
  void reset();
}
