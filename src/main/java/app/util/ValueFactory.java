package app.util;

import app.reflect.NodeValues;

/**
 * Creates node maps.
 */
public class ValueFactory
{
	/**
	 * A new empty node map.
	 */
	public static NodeValues create()
	{
		// Each call gives a new, empty map, so every node reads as null, 0 or false until it is
		// set.
		return new graph.base.NodeMap();
	}
}
