package app.reflect;

/**
 * Iterates over the items of an ItemList.
 */
public interface ItemIterator extends java.util.Iterator<Object>
{
}
