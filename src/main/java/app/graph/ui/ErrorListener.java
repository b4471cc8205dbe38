package app.graph.ui;

/**
 * Is told of a Throwable that an ErrorContext caught.
 */
public interface ErrorListener {
  /**
   * ErrorContext calls it at most once per apply, and only with handling enabled.
   */
  void onError(Throwable t);
}
