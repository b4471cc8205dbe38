package v.util;

/**
 * Tells which objects are accepted.
 */
public interface ObjectFilter {
  /**
   * true keeps the object; false leaves it out.
   */
  boolean accept(Object o);
}
