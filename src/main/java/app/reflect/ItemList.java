package app.reflect;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list of items kept in the order they are added.
 */
public class ItemList
{
	private final ArrayList<Object> items = new ArrayList<Object>();

	public void add(Object item)
	{
		items.add(item);
	}

	/**
	 * This uses up the iterator and appends the items in the order it gives them.
	 */
	public void addAll(ItemIterator iterator)
	{
		while(iterator.hasNext())
		{
			items.add(iterator.next());
		}
	}

	public ItemIterator iterator()
	{
		// ArrayList's iterator fails fast, so adding items while this iterator is in use makes the
		// next call throw ConcurrentModificationException.
		final Iterator<Object> it = items.iterator();
		return new ItemIterator()
		{
			public boolean hasNext()
			{
				return it.hasNext();
			}

			public Object next()
			{
				return it.next();
			}
		};
	}

	public int size()
	{
		return items.size();
	}

	/**
	 * Returns a cursor on the first of the items as they are now.
	 */
	public ListCursor cursor()
	{
		// SequenceCursor copies the items, so items added later are not seen by this cursor.
		return new graph.base.SequenceCursor(items);
	}
}
