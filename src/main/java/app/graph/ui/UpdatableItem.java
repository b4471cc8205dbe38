package app.graph.ui;

/**
 * A ViewItem that gets ready before each update.
 */
public interface UpdatableItem extends ViewItem {
  /**
   * Called before each update so the item can get ready.
   */
  void prepareUpdate();
}
