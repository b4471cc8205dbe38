package app.graph.ui;

/**
 * A piece of a walk done in steps: each call does some work and returns true when the step is
 * finished. Steps name the call execute, hasMore or isExhausted; a step answers to all three once it
 * implements one of them.
 */
interface Step {
  /**
   * Each default calls the next in a circle, so a step must override at least one of the three.
   */
  default boolean execute() {
    return hasMore();
  }

  default boolean hasMore() {
    return isExhausted();
  }

  default boolean isExhausted() {
    return execute();
  }
}
