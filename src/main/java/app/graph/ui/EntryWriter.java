package app.graph.ui;

/**
 * Receives named values, such as the data entries read with a graph.
 */
public interface EntryWriter {
  /**
   * In Graph a later write with the same key replaces the earlier value.
   */
  void write(String key, Object value);
}
