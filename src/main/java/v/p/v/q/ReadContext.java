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
