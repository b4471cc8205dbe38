package app.graph.label;

import java.io.IOException;
import java.io.Writer;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes elements and their attributes into an xml document; values are written as attributes
 * in the text form the readers parse.
 */
public class WriterContext
{
	private final XMLStreamWriter writer;

	public WriterContext(Writer out) throws IOException
	{
		try
		{
			// The platform's StAX writer; its errors are rethrown as IOException with the cause.
			writer = XMLOutputFactory.newInstance().createXMLStreamWriter(out);
		}catch(XMLStreamException ex)
		{
			throw new IOException(ex);
		}
	}

	public void startDocument() throws IOException
	{
		try
		{
			writer.writeStartDocument();
		}catch(XMLStreamException ex)
		{
			throw new IOException(ex);
		}
	}

	/**
	 * Closes the open elements and flushes the document to its output.
	 */
	public void endDocument() throws IOException
	{
		try
		{
			writer.writeEndDocument();
			// Flushed but not closed, since the caller owns the Writer.
			writer.flush();
		}catch(XMLStreamException ex)
		{
			throw new IOException(ex);
		}
	}

	public void startElement(String name) throws IOException
	{
		try
		{
			writer.writeStartElement(name);
		}catch(XMLStreamException ex)
		{
			throw new IOException(ex);
		}
	}

	public void endElement() throws IOException
	{
		try
		{
			writer.writeEndElement();
		}catch(XMLStreamException ex)
		{
			throw new IOException(ex);
		}
	}

	/**
	 * Writes an attribute of the element just started.
	 */
	public void writeAttribute(String name, String value) throws IOException
	{
		try
		{
			// Valid only before the element gets text or children, otherwise the StAX writer
			// throws.
			writer.writeAttribute(name, value);
		}catch(XMLStreamException ex)
		{
			throw new IOException(ex);
		}
	}

	public void writeValue(String name, int value) throws IOException
	{
		writeAttribute(name, Integer.toString(value));
	}

	public void writeValue(String name, double value) throws IOException
	{
		// Double.toString: 2 writes "2.0" and 1e7 writes "1.0E7".
		writeAttribute(name, Double.toString(value));
	}

	public void writeValue(String name, boolean value) throws IOException
	{
		// Writes "true" or "false".
		writeAttribute(name, Boolean.toString(value));
	}

	public void writeInt(String name, int value) throws IOException
	{
		writeValue(name, value);
	}
}
