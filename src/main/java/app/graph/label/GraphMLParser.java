package app.graph.label;

import java.io.IOException;
import java.io.Reader;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import app.util.ErrorLog;

/**
 * A graphml parser that can parse graphml documents quite liberally and informs a ParseListener
 * about most things that it find.
 */
public class GraphMLParser 
{
	
	/**
	 * Constructs a parser with no listener.
	 */
	public GraphMLParser()
	{
		this(null);
	}
	
	public GraphMLParser(ParseListener listener)
	{
		setListener(listener);
	}
	
	public void parse(java.io.Reader reader) throws IOException
	{
		parseSource(new InputSource(reader));
	}
	
	/**
	 * Both parser setup failures and parse errors are logged, then rethrown as IOException
	 * carrying only the message.
	 */
	public void parseSource(InputSource source) throws IOException
	{
		try
		{
			// The listener is read when parsing starts and may be null; setting a new one does not
			// affect a parse already running.
			parseWith(source,new SaxContentHandler(listener));
		}catch(javax.xml.parsers.ParserConfigurationException ex)
		{
			ErrorLog.log(ex);
			throw new IOException("Could not initialize XML Parser: "+ex.getMessage());
		}catch(SAXException ex)
		{
			ErrorLog.log(ex);
			throw new IOException("An error occurred while parsing: "+ex.getMessage());
		}
		
	}

	/**
	 * Subclasses can override this to parse with another SAX setup.
	 */
	protected void parseWith(InputSource source,ContentHandler handler) throws IOException,ParserConfigurationException,SAXException
	{
		XmlParsers.parse(source,handler);
	}

	/**
	 * @return Returns the listener.
	 */
	public ParseListener getListener()
	{
		return listener;
	}

	/**
	 * @param listener The listener to set.
	 */
	public void setListener(ParseListener listener)
	{
		this.listener = listener;
	}
	
	private ParseListener listener;
}
