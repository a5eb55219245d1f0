/** Stand-in for the platform's entity metadata: the fields of a form. */
package kd.bos.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class MainEntityType {
    private final String name;
    private final Map<String, DynamicProperty> properties = new LinkedHashMap<>();

    /** Reads fields written as "name", "name:type" or "entry.name:type", comma separated. */
    public MainEntityType(String name, String fields) {
        this.name = name;
        for (String field : fields.split(",")) {
            if (!field.isEmpty()) {
                String[] path = field.split(":")[0].split("\\.");
                String type = field.contains(":") ? field.split(":")[1] : "text";
                String key = path[path.length - 1];
                properties.put(key, new DynamicProperty(key, type, path.length > 1 ? path[0] : null));
            }
        }
    }

    public String getName() {
        return name;
    }

    public Map<String, DynamicProperty> getProperties() {
        return properties;
    }
}
