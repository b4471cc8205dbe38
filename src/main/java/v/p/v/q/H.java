package v.p.v.q;

/**
 * Gives a GraphML reader the node that an id in the document stands for; nodeId is the id of the
 * node being read.
 */
public interface H {
  Object createNode(TypeLookup lookup, String nodeId, String id);
}
