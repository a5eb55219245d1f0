/** Stand-in for the platform's data service: rows in memory. */
package kd.bos.servicehelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {
    private static final Map<String, Map<Long, DynamicObject>> STORE = new HashMap<>();

    public static void clear() {
        STORE.clear();
    }

    public static DynamicObject[] load(String entityName, QFilter filter) {
        return STORE.getOrDefault(entityName, Collections.emptyMap()).values().stream()
                .filter(row -> filter == null || filter.test(row)).toArray(DynamicObject[]::new);
    }

    /** Stores the object under its entity and id; one without an id gets the next. */
    public static void save(DynamicObject object) {
        Map<Long, DynamicObject> rows = STORE.computeIfAbsent(object.getEntityName(), name -> new LinkedHashMap<>());
        if (object.get("id") == null) {
            object.set("id", rows.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1);
        }
        rows.put(object.getLong("id"), object);
    }
}
