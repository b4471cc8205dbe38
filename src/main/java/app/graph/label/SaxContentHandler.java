package app.graph.label;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reports each element as a scope and each of its attributes as a string or number attribute to a
 * ParseListener, which may be null.
 */
public class SaxContentHandler extends DefaultHandler
{
	public SaxContentHandler(ParseListener listener)
	{
		this.listener = listener;
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		// Without a listener the document is still parsed, but nothing is reported.
		if(listener == null)
		{
			return;
		}
		// qName keeps any namespace prefix of the element.
		listener.beginScope(qName);
		for(int i = 0; i < attributes.getLength(); i++)
		{
			String value = attributes.getValue(i);
			// Each attribute is reported once, as a number if it parses, else as a string.
			Number number = toNumber(value);
			if(number != null)
			{
				listener.printNumberAttribute(attributes.getQName(i), number);
			}else
			{
				listener.printStringAttribute(attributes.getQName(i), value);
			}
		}
	}

	public void endElement(String uri, String localName, String qName)
	{
		if(listener != null)
		{
			listener.endScope(qName);
		}
	}

	private static Number toNumber(String value)
	{
		try
		{
			// Integers come first, so "42" is a Long and "4.2" a Double. Text such as "NaN",
			// "Infinity", " 42" or "2d" also parses as a Double.
			return Long.valueOf(value);
		}catch(NumberFormatException ex)
		{
			try
			{
				return Double.valueOf(value);
			}catch(NumberFormatException ex2)
			{
				return null;
			}
		}
	}

	private final ParseListener listener;
}
