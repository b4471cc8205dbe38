package app.graph.label;

import java.io.IOException;
import java.util.Map;

/**
 * Writes the name of a data entry.
 */
public class KeyWriter implements ObjectWriter
{
	public void write(Object object, WriterContext context) throws IOException
	{
		// The key must be a String, or the cast fails.
		context.writeAttribute("name", (String) ((Map.Entry) object).getKey());
	}
}
