package app.graph.label;

import java.io.IOException;

/**
 * Writes an object with two writers, one after the other.
 */
public class CompositeWriter implements ObjectWriter
{
	private final ObjectWriter first;
	private final ObjectWriter second;

	public CompositeWriter(ObjectWriter first, ObjectWriter second)
	{
		this.first = first;
		this.second = second;
	}

	public void write(Object object, WriterContext context) throws IOException
	{
		// The first writer's output comes before the second's, and a failure in first skips
		// second.
		first.write(object, context);
		second.write(object, context);
	}
}
