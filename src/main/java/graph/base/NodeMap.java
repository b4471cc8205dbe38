/*
 * A single HashMap backs every setter, so setInt, setDouble, setBool and put all overwrite the
 * same entry for a key. Reads go through the DataProvider defaults, so getInt gives 0 for a key
 * holding a Boolean.
 */
package graph.base;

import java.util.HashMap;

/**
 * Holds a value per node; a node without a value gives null, 0 or false.
 */
public class NodeMap implements DataProvider, app.reflect.NodeValues, app.reflect.WritableNodeMap, app.reflect.EdgeMap {

    private final HashMap<Object, Object> values = new HashMap<Object, Object>();

    public Object get(Object key) {
        return values.get(key);
    }

    public void set(Object key, Object value) {
        values.put(key, value);
    }

    /**
     * setInt(n, 3) stores Integer 3, which getInt reads back as 3 and getDouble as 3.0.
     */
    public void setInt(Object key, int value) {
        set(key, Integer.valueOf(value));
    }

    public void setDouble(Object key, double value) {
        set(key, Double.valueOf(value));
    }

    public void setBool(Object key, boolean value) {
        set(key, Boolean.valueOf(value));
    }

    public void put(Object key, Object value) {
        set(key, value);
    }
}
