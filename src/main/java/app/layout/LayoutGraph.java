package app.layout;

import app.reflect.Edge;
import app.reflect.Graph;
import app.reflect.Node;
import app.reflect.NodeMap;

/**
 * A graph whose nodes have a size, as the route building sees it.
 */
public interface LayoutGraph extends Graph
{
	/**
	 * The node map registered under key, or null.
	 */
	NodeMap getAttribute(Object key);

	Node createNode();

	/**
	 * Width and height are set together; there is no setter for one alone.
	 */
	void setSize(Node node, double width, double height);

	/**
	 * Gives the edge new end nodes.
	 */
	void connect(Edge edge, Node source, Node target);

	/**
	 * Makes proxy stand in for anchor: proxy joins anchor's group.
	 */
	void retarget(Node anchor, Node proxy);

	void removeNode(Node node);

	double priority(Node node);
}
