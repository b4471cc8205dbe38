package graph.util;

import graph.base.DataProvider;

/**
 * A DataProvider without values, for subclasses that override get.
 */
public class MapAdapter implements DataProvider {

    /**
     * Every key maps to null until a subclass overrides this.
     */
    public Object get(Object key) {
        return null;
    }
}
