package graph.util;

import graph.base.DataProvider;

import java.util.HashMap;

/**
 * A store of values by key that is read as a DataProvider.
 */
public class DataStore extends HashMap<Object, Object> implements DataProvider {
}
