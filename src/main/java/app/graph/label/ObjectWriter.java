package app.graph.label;

import java.io.IOException;

/**
 * Writes an object, or a part of it, into an xml document.
 */
public interface ObjectWriter
{
	/**
	 * Writes into the element the caller started; attributes must come before any child element.
	 */
	void write(Object object, WriterContext context) throws IOException;
}
