/*
 * Holds the item addresses of one section in two lists, head and foot, together with the container
 * and settings it was built with. Callers append through addHead or addFoot, and the size and
 * iterator methods read those lists.
 */
package app.layout.sections;

import app.reflect.ItemList;
import app.reflect.Address;
import app.reflect.ItemIterator;
import app.reflect.ItemContainer;

public class SectionItems
{
	private final Sections owner;

	ItemContainer source;
	Settings settings;

	/**
	 * Aggregates items in a section, grouped into head and foot item lists.
	 * 
	 * @param owner owning sections
	 * @param itemContainer item container
	 * @param sectionSettings section settings
	 */
	public SectionItems(Sections owner, ItemContainer itemContainer, Settings sectionSettings)
	{
		this.owner = owner;
		headItems = new ItemList();
		footItems = new ItemList();
		settings = sectionSettings;

		source = itemContainer;
	}

	public Settings getSettings()
	{
		return settings;
	}

	public ItemList allItems()
	{
		// Builds a new list on each call, filling it with every head entry before any foot entry.
		ItemList addrs = new ItemList();
		addrs.addAll(headIterator());
		addrs.addAll(footIterator());
		return addrs;
	}

	public ItemContainer getSource()
	{
		return source;
	}

	public ItemIterator iterateAll()
	{
		return allItems().iterator();
	}

	public ItemIterator headIterator()
	{
		return headItems.iterator();
	}

	public ItemIterator footIterator()
	{
		return footItems.iterator();
	}

	public int totalSize()
	{
		// Sums both counts without building the combined list; 2 head and 3 foot items give 5.
		return headSize() + footSize();
	}

	public int headSize()
	{
		return headItems.size();
	}

	public int footSize()
	{
		return footItems.size();
	}

	public void addHead(Address addr)
	{
		headItems.add(addr);
	}

	public void addFoot(Address addr)
	{
		footItems.add(addr);
	}

	ItemList	headItems;
	ItemList	footItems;
}
