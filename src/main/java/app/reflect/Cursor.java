package app.reflect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A cursor over a fixed sequence of nodes. Unlike graph.base.NodeCursor, next() returns the current
 * node without moving, or null past the end, and advance() moves.
 */
public class Cursor
{
	private final List<?> items;
	private int pos;

	public Cursor(Collection<?> nodes)
	{
		// The nodes are copied, so later changes to the collection do not show.
		items = new ArrayList<Object>(nodes);
	}

	public boolean hasNext()
	{
		return pos < items.size();
	}

	public Node next()
	{
		// An item that is not a Node makes this cast throw.
		return hasNext() ? (Node)items.get(pos) : null;
	}

	public void advance()
	{
		pos++;
	}
}
