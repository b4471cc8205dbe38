package app.graph;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import app.graph.label.ElementFactory;
import app.graph.label.GroupHandler;
import app.graph.label.XmlElement;
import app.graph.ui.Graph;

/**
 * Reads a graph document into a graph: nodes with their boxes and labels, edges with their bend
 * points and labels, groups, nested graphs and data entries.
 */
public class GraphLoader implements ElementFactory
{
	/**
	 * Reads the document at the path, a URL or a file, relative to the graph's base URL if it has
	 * one; the document's URL becomes the graph's base URL.
	 */
	public void load(Graph graph, String path) throws IOException
	{
		URL url;
		try
		{
			// With a null base URL the path must carry a protocol. A plain path throws and falls
			// back to a file URL.
			url = new URL(graph.getBaseUrl(), path);
		}catch(MalformedURLException ex)
		{
			// A relative file path resolves against the working directory, not the base URL.
			url = new File(path).toURI().toURL();
		}
		// Set before the handlers are built, because GraphHandlerBase reads the base URL in its
		// constructor to resolve URL data values. It stays changed even if reading fails below.
		graph.setBaseUrl(url);
		GroupHandler groups = new GroupHandler(graph);
		// Being its own group handler makes it collect the groups of the top-level graph.
		groups.setGroupHandler(groups, this);
		// The handler tree follows the document's nesting, graphml then graph.
		XmlElement graphml = new XmlElement();
		graphml.addChild("graph", groups);
		XmlElement document = new XmlElement();
		document.addChild("graphml", graphml);
		// Opened outside the try, so finally only closes a stream that was opened.
		InputStream in = url.openStream();
		try
		{
			XmlElement.read(new InputSource(in), document);
		}catch(ParserConfigurationException ex)
		{
			// Parser failures become IOException. Only the message is carried over, not the cause.
			throw new IOException("Could not initialize XML Parser: " + ex.getMessage());
		}catch(SAXException ex)
		{
			throw new IOException("An error occurred while parsing: " + ex.getMessage());
		}finally
		{
			in.close();
		}
		// Reached only when parsing succeeded, so a failed read applies no groups.
		groups.applyGroups();
	}

	/**
	 * Returns the handler of a nested graph, which collects the groups of that graph itself; the
	 * given handler, which registers it, applies them with its own.
	 */
	public Object createElement(Graph innerGraph, GroupHandler groupHandler)
	{
		// Each nested graph gets its own handler, which is also its own group handler. The
		// groupHandler argument is not used here.
		GroupHandler handler = new GroupHandler(innerGraph);
		handler.setGroupHandler(handler, this);
		return handler;
	}

	/**
	 * Writes the colour as "#RRGGBB", followed by the alpha if the colour is not opaque.
	 */
	public static String encodeColor(Color color)
	{
		// Two upper-case digits per channel: red 255, green 0, blue 128 gives "#FF0080".
		String text = String.format("#%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue());
		// The alpha is appended only below 255, so 128 gives "#FF008080". ColorParser reads both
		// forms.
		return color.getAlpha() == 255 ? text : text + String.format("%02X", color.getAlpha());
	}
}
