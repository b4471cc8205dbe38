// Stand-in for a type of the host GraphML framework that loads reader and writer handlers, a
// framework the project doesn't have (see README).
package v.p.v.q;

import org.w3c.dom.Node;

/**
 * What a GraphML reader hands a reader handler: the element to read, the reader's services, and
 * where the objects read go.
 */
public interface ReadContext {
  Node getElement();

  TypeLookup getTypeLookup();

  void addResult(Object result);
}
