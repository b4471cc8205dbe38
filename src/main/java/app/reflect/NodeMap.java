package app.reflect;

import graph.base.DataProvider;

/**
 * Holds a value per node: get, getBool and getInt read it.
 */
public interface NodeMap extends DataProvider
{
}
