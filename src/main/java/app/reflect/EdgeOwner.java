package app.reflect;

/**
 * Owns edges and switches each of them between shown and hidden.
 */
public interface EdgeOwner
{
	/**
	 * Hides the edge if it is shown and shows it if it is hidden.
	 */
	void toggle(Edge edge);
}
