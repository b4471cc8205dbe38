package app.reflect;

/**
 * A cursor over nodes, as the reflect package sees it; graph.base.NodeCursor implements it.
 */
public interface NodeCursor
{
	/**
	 * In SequenceCursor this is true only while the position lies within the items.
	 */
	boolean ok();
}
