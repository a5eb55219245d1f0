/** Stand-in for the platform's entity metadata: fields, comma separated. */
package kd.bos.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class MainEntityType {
    private final String name;
    private final Map<String, DynamicProperty> properties = new LinkedHashMap<>();

    public MainEntityType(String name, String fields) {
        this.name = name;
        for (String field : fields.isEmpty() ? new String[0] : fields.split(",")) {
            DynamicProperty property = new DynamicProperty(field);
            properties.put(property.getName(), property);
        }
    }

    public String getName() {
        return name;
    }

    public Map<String, DynamicProperty> getProperties() {
        return properties;
    }
}
