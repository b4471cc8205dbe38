package app.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in edges of a graph, each kept under the folded away edge it stands for.
 */
public class EdgeGroup
{
	private final HashMap<Object, Object> standIns = new HashMap<Object, Object>();

	public void put(Object edge, Object standIn)
	{
		// A second put for the same edge replaces the first.
		standIns.put(edge, standIn);
	}

	/**
	 * Takes out and returns the stand-in of the edge, or null.
	 */
	public Object remove(Object edge)
	{
		return standIns.remove(edge);
	}

	/**
	 * Returns the edge the stand-in stands for, or the given edge when it is no stand-in.
	 */
	public Object standsFor(Object edge)
	{
		for (Map.Entry<Object, Object> entry : standIns.entrySet())
			if (entry.getValue() == edge)
				return entry.getKey();
		return edge;
	}
}
