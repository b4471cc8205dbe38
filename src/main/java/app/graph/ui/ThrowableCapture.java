package app.graph.ui;

/**
 * Stores a reported throwable in the first slot of the given array.
 */
class ThrowableCapture implements ErrorListener {

  // --------------------- Constructor

  ThrowableCapture(ErrorContext context, Throwable[] failure) {
    this.context = context;
    // The caller shares this array and reads slot 0 after an error; it must have length at least
    // 1.
    this.caughtError = failure;
  }

  // --------------------- ErrorListener implementation

  public void onError(Throwable t) {
    // Each error replaces the previous one, so only the last reported throwable is kept.
    caughtError[0] = t;
  }

  // --------------------- Attributes

  private final Throwable[] caughtError;
  private final ErrorContext context;
}
