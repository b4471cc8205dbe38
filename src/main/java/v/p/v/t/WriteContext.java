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
