/** Stand-in for the platform's data object; entry rows are lists of them. */
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class DynamicObject {
    private final String entityName;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public DynamicObject(String entityName) {
        this.entityName = entityName;
    }

    /** Builds the object from JSON values: a list of maps becomes entry rows. */
    @SuppressWarnings("unchecked")
    public DynamicObject(String entityName, Map<String, Object> values) {
        this(entityName);
        // Entry rows become plain lists here, where the platform keeps them in a
        // DynamicObjectCollection.
        values.forEach((key, value) -> set(key, value instanceof List ? ((List<Map<String, Object>>) value).stream()
                .map(row -> new DynamicObject(key, row)).collect(Collectors.toList()) : value));
    }

    public String getEntityName() {
        return entityName;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }

    public String getString(String name) {
        Object value = get(name);
        return value == null ? null : String.valueOf(value);
    }

    public long getLong(String name) {
        return ((Number) get(name)).longValue();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
