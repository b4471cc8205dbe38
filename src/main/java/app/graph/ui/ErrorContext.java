package app.graph.ui;

import app.layout.LayoutWrapper;
import app.util.ErrorLog;
import graph.layout.LayoutGraph;

/**
 * Runs a layouter on a graph. With error handling enabled, a Throwable of the layouter is handed
 * to a ThrowableCapture, logged and returned instead of thrown.
 */
public class ErrorContext {
  private boolean enabled;

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * Returns the Throwable the layouter threw, or null.
   */
  public Throwable apply(UpdatableGraph graph, LayoutWrapper layouter) {
    // A one-element array, so the listener can hand the Throwable back.
    Throwable[] failure = new Throwable[1];
    ErrorListener listener = new ThrowableCapture(this, failure);
    try {
      layouter.doLayout((LayoutGraph) graph);
    } catch (Throwable t) {
      if (!enabled) {
        // With handling off, the Throwable is rethrown unchanged and nothing is logged.
        throw t;
      }
      listener.onError(t);
      // Logs and returns failure[0], that is, what the listener stored, not t itself.
      ErrorLog.log(failure[0]);
    }
    return failure[0];
  }
}
