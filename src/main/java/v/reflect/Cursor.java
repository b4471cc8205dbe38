package v.reflect;

/**
 * A cursor over elements.
 */
public interface Cursor {
  /**
   * Loops call toFirst(), then current() and next() while ok() holds.
   */
  void toFirst();

  boolean ok();

  Element current();

  void next();
}
