package diagram.util;

/**
 * Tells which objects pass.
 */
public interface ObjectFilter {

    boolean test(Object o);
}
