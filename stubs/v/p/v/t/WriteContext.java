// Stand-in for a type of the host GraphML framework that loads reader and writer handlers, a
// framework the project doesn't have (see README).
package v.p.v.t;

/**
 * What a GraphML writer hands a writer handler: the object to write, the XML writer and the
 * writer's serialization state; a handler that writes the object marks it handled.
 */
public interface WriteContext {
  Object getItem();

  XmlWriter getWriter();

  void setHandled(boolean handled);

  SerializationContext getSerialization();
}
