package app.model;

/**
 * A source of a double value.
 */
public interface ValueSource
{
	/**
	 * Read at each call; nothing here keeps the value fixed.
	 */
	double getValue();
}
