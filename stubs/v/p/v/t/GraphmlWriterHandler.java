// Stand-in for a type of the host GraphML framework that loads reader and writer handlers, a
// framework the project doesn't have (see README).
package v.p.v.t;

/**
 * Writes the objects that it knows as GraphML elements; a GraphML writer hands each object to the
 * handlers registered with it until one has written it.
 */
public interface GraphmlWriterHandler {
  void writeElement(WriteContext context) throws WriteException;
}
