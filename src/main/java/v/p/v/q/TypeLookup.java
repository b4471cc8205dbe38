package v.p.v.q;

/**
 * Finds a service of a GraphML reader or writer by its type, or null.
 */
public interface TypeLookup {
  Object lookup(Class type);
}
