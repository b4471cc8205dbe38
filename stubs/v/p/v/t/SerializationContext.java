// Stand-in for a type of the host GraphML framework that loads reader and writer handlers, a
// framework the project doesn't have (see README).
package v.p.v.t;

import v.p.v.q.TypeLookup;

/**
 * The state of a GraphML writer: its properties, such as the realizer of the node being written,
 * the graph element being written (the owner), and its services.
 */
public interface SerializationContext extends TypeLookup {
  Object getProperty(String key);

  Object getOwner();
}
