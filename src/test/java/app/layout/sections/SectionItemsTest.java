/*
 * Checks that SectionItems puts heads before foots, whatever order they are added in.
 */
package app.layout.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.reflect.Address;
import app.reflect.ItemIterator;

public class SectionItemsTest
{
	@Test
	public void headsComeBeforeFoots()
	{
		SectionItems items = new SectionItems(null, null, null);
		Address h1 = new Address(){}, h2 = new Address(){}, f1 = new Address(){}, f2 = new Address(){};
		items.addFoot(f1);
		items.addHead(h1);
		items.addFoot(f2);
		items.addHead(h2);
		assertEquals(2, items.headSize());
		assertEquals(2, items.footSize());
		assertEquals(4, items.totalSize());
		assertEquals(4, items.allItems().size());

		// The iterator yields only the four items present when it was made; the head added after
		// it is missed, though allItems then counts five.
		ItemIterator all = items.iterateAll();
		items.addHead(new Address(){});
		Object[] expected = {h1, h2, f1, f2};
		for(Object e : expected)
		{
			assertSame(e, all.next());
		}
		assertFalse(all.hasNext());
		assertEquals(5, items.allItems().size());
	}
}
