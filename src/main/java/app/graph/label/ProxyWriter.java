package app.graph.label;

import java.io.IOException;

import app.reflect.Edge;

/**
 * Hands an edge to the edge writer and any other graph object to the node writer.
 */
public class ProxyWriter implements ObjectWriter
{
	private final ObjectWriter nodeWriter;
	private final ObjectWriter edgeWriter;

	public ProxyWriter(ObjectWriter nodeWriter, ObjectWriter edgeWriter)
	{
		this.nodeWriter = nodeWriter;
		this.edgeWriter = edgeWriter;
	}

	public void write(Object object, WriterContext context) throws IOException
	{
		// Anything that is not an app.reflect.Edge, null included, goes to the node writer.
		if(object instanceof Edge)
			edgeWriter.write(object, context);
		else
			nodeWriter.write(object, context);
	}
}
