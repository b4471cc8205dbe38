package app.reflect;

/**
 * A cursor that moves both ways over the items of a list.
 */
public interface ListCursor
{
	boolean ok();

	Object current();

	void next();

	void prev();

	void toLast();
}
