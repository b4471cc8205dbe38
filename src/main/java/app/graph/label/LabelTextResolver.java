package app.graph.label;

import java.util.ArrayList;
import java.util.List;

import app.graph.ui.Graph;
import app.graph.ui.LabelModel;
import app.graph.ui.layout.LabelLayout;

/**
 * Turns the keys of a label layout into text, and collects the label entries of a document.
 */
public class LabelTextResolver
{
	private final List entries = new ArrayList();

	/**
	 * Returns the text of a label, the text of any other key, or "" for none.
	 */
	public String resolve(Graph graph, Object key, LabelLayout layout)
	{
		// graph and layout are not used. A LabelModel gives its text, anything else its toString,
		// and null gives "".
		if(key instanceof LabelModel)
			return ((LabelModel) key).getText();
		return key == null ? "" : key.toString();
	}

	/**
	 * The list itself, not a copy, so entries added through it are kept.
	 */
	public List getEntries()
	{
		return entries;
	}
}
