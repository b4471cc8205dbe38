/*
 * Extends the node list with filling from a Cursor, removal of the first node, removal of repeated
 * nodes, and typed array and cursor views.
 */
package app.reflect;

import java.util.LinkedHashSet;

/**
 * A list of nodes.
 */
public class NodeList extends graph.base.NodeList
{
	public NodeList()
	{
	}

	public NodeList(Node node)
	{
		add(node);
	}

	public NodeList(Cursor cursor)
	{
		addAll(cursor);
	}

	public void addAll(Cursor cursor)
	{
		for(; cursor.hasNext(); cursor.advance())
		{
			add(cursor.next());
		}
	}

	public Node removeFirst()
	{
		return (Node)remove(0);
	}

	/**
	 * Drops every repeated node, keeping its first place.
	 */
	public void compact()
	{
		// A LinkedHashSet keeps each node's first place in order, so [a, b, a, c] becomes [a, b,
		// c].
		LinkedHashSet<Object> once = new LinkedHashSet<Object>(this);
		clear();
		addAll(once);
	}

	public Cursor cursor()
	{
		return new Cursor(this);
	}

	public Node[] toArray()
	{
		return toArray(new Node[size()]);
	}
}
