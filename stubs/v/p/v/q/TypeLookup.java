// Stand-in for a type of the host GraphML framework that loads reader and writer handlers, a
// framework the project doesn't have (see README).
package v.p.v.q;

/**
 * Finds a service of a GraphML reader or writer by its type, or null.
 */
public interface TypeLookup {
  Object lookup(Class type);
}
