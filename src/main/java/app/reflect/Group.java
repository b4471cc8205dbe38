package app.reflect;

/**
 * The nodes that stand for one node: the node itself and the proxies retargeted to it.
 */
public interface Group
{
	/**
	 * The node that the group stands for.
	 */
	Node representative();
}
