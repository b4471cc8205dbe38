package app.graph.label;

/**
 * Is informed by the GraphMLParser about the scopes and attributes it finds.
 */
public interface ParseListener
{
	void beginScope(String name);

	void endScope(String name);

	void printStringAttribute(String name, String value);

	/**
	 * Called instead of printStringAttribute when the value parses as a number.
	 */
	void printNumberAttribute(String name, Number value);
}
