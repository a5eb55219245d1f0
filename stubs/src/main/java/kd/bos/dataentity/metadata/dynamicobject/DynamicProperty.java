/** Stand-in for the platform's field metadata: name, value type and the entry that holds it. */
package kd.bos.dataentity.metadata.dynamicobject;

public class DynamicProperty {
    private final String name;
    private final String type;
    private final String entry;

    public DynamicProperty(String name, String type, String entry) {
        this.name = name;
        this.type = type;
        this.entry = entry;
    }

    public String getName() {
        return name;
    }

    public String getEntry() {
        return entry;
    }

    /** Turns a value into the field's type: a boolean takes 1 and true as true, an empty value is 0 or "". */
    public Object convert(Object value) {
        String text = value == null ? "" : String.valueOf(value);
        if ("boolean".equals(type)) {
            return "1".equals(text) || "true".equals(text);
        }
        if ("long".equals(type)) {
            return text.isEmpty() ? 0L : Long.valueOf(text);
        }
        return text;
    }
}
