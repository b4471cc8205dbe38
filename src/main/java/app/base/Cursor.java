package app.base;

/**
 * Steps over a sequence of items: ok tells whether there is a current item, next moves on.
 */
public interface Cursor
{
	boolean ok();

	/**
	 * Check ok before reading the current item.
	 */
	Object current();

	void next();
}
