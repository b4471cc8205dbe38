package app.graph.label;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The handler of an element of an xml document. It keeps the element's attributes and hands each
 * child element to the handler registered for its name; the children of other elements are skipped.
 */
public class XmlElement
{
	protected Map properties = new HashMap();
	protected Map attributes = properties;//the same map as properties
	protected int depth;//the nesting level of unhandled elements below this element
	private final Map children = new HashMap();
	private XmlElement current;//the handler of the open child element
	private Map pending;//the attributes of the element being started

	/**
	 * Reads the document, handing its top element to the root's child handler.
	 */
	public static void read(InputSource source, final XmlElement root) throws IOException, ParserConfigurationException, SAXException
	{
		// The root only dispatches. The top element is read only if a handler is registered on the
		// root under its name; otherwise the whole document is skipped.
		XmlParsers.parse(source, new DefaultHandler()
		{
			public void startElement(String uri, String localName, String qName, Attributes atts)
			{
				Map map = new HashMap();
				for(int i = 0; i < atts.getLength(); i++)
				{
					map.put(atts.getQName(i), atts.getValue(i));
				}
				root.start(qName, map);
			}

			public void endElement(String uri, String localName, String qName)
			{
				root.end();
			}
		});
	}

	public void addChild(String qname, XmlElement child)
	{
		children.put(qname, child);
	}

	/**
	 * Registers a plain element for the given name.
	 */
	public void addChild(String qname)
	{
		addChild(qname, new XmlElement());
	}

	/**
	 * Prepares this handler for a new element.
	 */
	public void reset()
	{
		// Both fields get one new map, so they stay the same map. The old map is not cleared, so a
		// result returned earlier keeps its values.
		properties = attributes = new HashMap();
		depth = 0;
		current = null;
	}

	/**
	 * Called when an element starts inside this element: a direct child with a registered
	 * handler is handed to it, any other element is skipped with its content.
	 */
	public void startElement(String qName)
	{
		// Only a direct child, at depth 0, is looked up. Inside a skipped element every start just
		// deepens the skip, even when its name is registered.
		XmlElement child = depth == 0 ? (XmlElement) children.get(qName) : null;
		if(child == null)
		{
			depth++;
			return;
		}
		// The reset comes before the attributes are copied, so the child never keeps the previous
		// element's attributes.
		child.reset();
		// pending is set by start just before this call.
		child.properties.putAll(pending);
		current = child;
		onChildAttributes(child);
	}

	/**
	 * Called once the start tag of a child with a handler is read.
	 */
	public void onChildAttributes(XmlElement child)
	{
	}

	/**
	 * Called when a child with a handler ends.
	 */
	public void onChildFinished(XmlElement child)
	{
	}

	void start(String qName, Map atts)
	{
		// While a child is open, every event goes down to it, so only the innermost open handler
		// reacts.
		if(current != null)
		{
			current.start(qName, atts);
			return;
		}
		pending = atts;
		startElement(qName);
	}

	void end()
	{
		// An end with no open child closes a skipped element. While the open child still has its
		// own open child or a skipped element, the end goes down to it. Otherwise it is the
		// child's own end, and the child is closed and reported.
		if(current == null)
		{
			depth--;
		}else if(current.current != null || current.depth > 0)
		{
			current.end();
		}else
		{
			XmlElement child = current;
			// current is cleared before the callback, so the callback sees this element with no
			// open child.
			current = null;
			onChildFinished(child);
		}
	}

	/**
	 * Returns what this handler read; by default the attributes.
	 */
	public Object getResult()
	{
		return properties;
	}

	public Object getElement()
	{
		return getResult();
	}

	/**
	 * Returns the attribute's value, or "" if it is absent.
	 */
	public String getAttribute(String name)
	{
		Object value = properties.get(name);
		return value == null ? "" : value.toString();
	}

	public String getString(String name)
	{
		return getAttribute(name);
	}

	/**
	 * Returns the attribute's value as a number, or 0 if it is absent or no number.
	 */
	public double getDoubleAttribute(String name)
	{
		try
		{
			// An absent attribute gives "", which does not parse and so gives 0. "2.5" gives 2.5.
			return Double.parseDouble(getAttribute(name));
		}catch(NumberFormatException ex)
		{
			return 0;
		}
	}

	public double getDouble(String name)
	{
		return getDoubleAttribute(name);
	}

	public int getIntAttribute(String name)
	{
		// The cast goes toward zero: "2.9" gives 2 and "-2.9" gives -2. Values beyond the int
		// range clamp to its limits.
		return (int) getDoubleAttribute(name);
	}

	public int getInt(String name)
	{
		return getIntAttribute(name);
	}

	public boolean getBooleanAttribute(String name)
	{
		// Only "true", in any case, gives true; absent or other text gives false.
		return Boolean.valueOf(getAttribute(name)).booleanValue();
	}

	public boolean getBoolean(String name)
	{
		return getBooleanAttribute(name);
	}
}
