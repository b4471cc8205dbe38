// Stand-in for a type of the host GraphML framework that loads reader and writer handlers, a
// framework the project doesn't have (see README).
package v.p.v.q;

/**
 * Reads the elements of a GraphML document that it knows into objects; a GraphML reader hands each
 * element to the handlers registered with it.
 */
public interface GraphmlReaderHandler {
  void readElement(ReadContext context) throws ReadException;
}
