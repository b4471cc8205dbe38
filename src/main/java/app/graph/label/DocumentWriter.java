package app.graph.label;

import java.io.IOException;

/**
 * Writes a document whose graphml element holds what its writer writes of the object.
 */
public class DocumentWriter implements ObjectWriter
{
	private ObjectWriter writer;

	public void setWriter(ObjectWriter writer)
	{
		this.writer = writer;
	}

	/**
	 * setWriter must be called first. The inner writer may still add attributes to graphml before
	 * starting children.
	 */
	public void write(Object object, WriterContext context) throws IOException
	{
		context.startDocument();
		context.startElement("graphml");
		// Written as a plain attribute, right after startElement as XMLStreamWriter requires.
		context.writeAttribute("xmlns", "http://graphml.graphdrawing.org/xmlns");
		writer.write(object, context);
		context.endElement();
		context.endDocument();
	}
}
