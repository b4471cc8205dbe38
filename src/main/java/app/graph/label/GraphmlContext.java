package app.graph.label;

import java.net.URL;

import app.graph.ui.NodeRealizer;
import app.util.Log;
import app.util.ObjectRegistry;

/**
 * Handles the graphics element of a node, and reads values against the document's URL.
 */
public class GraphmlContext extends XmlElement
{
	private final URL baseUrl;

	public GraphmlContext(URL baseUrl)
	{
		this.baseUrl = baseUrl;
	}

	/**
	 * Returns a realizer with the box given by the attributes x, y, w and h.
	 */
	public NodeRealizer getRealizer()
	{
		NodeRealizer realizer = new NodeRealizer();
		// x and y are always read. The size is set only when both w and h are present, otherwise
		// the realizer keeps its own.
		realizer.setLocation(getDouble("x"), getDouble("y"));
		if(properties.containsKey("w") && properties.containsKey("h"))
			realizer.setSize(getDouble("w"), getDouble("h"));
		return realizer;
	}

	/**
	 * Builds a value of the named class from its text; a URL resolves against the document's URL.
	 * A text the class cannot take is logged and gives null.
	 */
	public Object readValue(String valueText, String className) throws ClassNotFoundException
	{
		// Outside the try, so an unknown class throws ClassNotFoundException instead of giving
		// null.
		Class type = Class.forName(ClassResolver.resolve(className));
		try
		{
			// A relative URL text resolves against the document's URL.
			if(type == URL.class)
				return new URL(baseUrl, valueText);
			return ObjectRegistry.getInstance().readObject(valueText, type);
		}catch(Exception ex)
		{
			Log.log("Could not read value " + valueText + " [" + className + "] " + ex);
			return null;
		}
	}
}
