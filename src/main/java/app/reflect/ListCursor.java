package app.reflect;

/**
 * A cursor that also moves back over the items of a list.
 */
public interface ListCursor extends app.base.Cursor
{
	void prev();

	/**
	 * In SequenceCursor, an empty list leaves the cursor at -1, where ok is false.
	 */
	void toLast();
}
