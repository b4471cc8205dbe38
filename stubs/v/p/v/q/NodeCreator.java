// Stand-in for a type of the host GraphML framework that loads reader and writer handlers, a
// framework the project doesn't have (see README).
package v.p.v.q;

/**
 * Gives a GraphML reader the node that an id in the document stands for; nodeId is the id of the
 * node being read.
 */
public interface NodeCreator {
  Object createNode(TypeLookup lookup, String nodeId, String id);
}
