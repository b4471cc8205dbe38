package v.p.v.t;

import java.io.IOException;
import java.io.UncheckedIOException;

import app.graph.label.WriterContext;

/**
 * The XML writer that writer handlers get: elements and attributes written through the GraphML
 * export's WriterContext.
 */
public class XmlWriter {
  private final WriterContext context;

  public XmlWriter(WriterContext context) {
    this.context = context;
  }

  /**
   * Starts an element in the given namespace, declared as the element's default namespace.
   */
  public void startElement(String localName, String namespaceURI) throws WriteException {
    try {
      context.startElement(localName);
      // The namespace is written as an xmlns attribute, so every element started here declares it
      // again.
      context.writeAttribute("xmlns", namespaceURI);
    } catch (IOException ex) {
      // IOExceptions are wrapped, so callers only ever see WriteException.
      throw new WriteException(ex);
    }
  }

  public void endElement() throws WriteException {
    try {
      context.endElement();
    } catch (IOException ex) {
      throw new WriteException(ex);
    }
  }

  public void writeAttribute(String name, String value) {
    // Unlike the other writers, a string attribute reports failure as an unchecked exception, so
    // callers need no throws clause.
    try {
      context.writeAttribute(name, value);
    } catch (IOException ex) {
      throw new UncheckedIOException(ex);
    }
  }

  public void writeAttribute(String name, double value) throws WriteException {
    try {
      context.writeValue(name, value);
    } catch (IOException ex) {
      throw new WriteException(ex);
    }
  }

  public void writeAttribute(String name, boolean value) throws WriteException {
    try {
      context.writeValue(name, value);
    } catch (IOException ex) {
      throw new WriteException(ex);
    }
  }
}
