package graph.base;

/**
 * Provides a value per key, such as a node or an edge.
 */
public interface DataProvider {

    Object get(Object key);

    default int getInt(Object key) {
        Object value = get(key);
        // null and values that are not Numbers give 0; intValue truncates, so 2.7 gives 2.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    default double getDouble(Object key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    default boolean getBool(Object key) {
        // Only Boolean.TRUE gives true; null, Boolean.FALSE and the string "true" give false.
        return Boolean.TRUE.equals(get(key));
    }
}
