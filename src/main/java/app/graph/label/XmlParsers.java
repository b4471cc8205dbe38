/*
 * Parses an xml source with a new namespace-aware SAX reader from the JDK factory, sending every
 * parse event to the given content handler.
 */
package app.graph.label;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Runs the JDK's namespace aware SAX parser.
 */
public class XmlParsers
{
	public static void parse(InputSource source, ContentHandler handler) throws IOException, ParserConfigurationException, SAXException
	{
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness passes namespace URIs and local names to the handler along with
		// qualified names.
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		reader.setContentHandler(handler);
		reader.parse(source);
	}
}
