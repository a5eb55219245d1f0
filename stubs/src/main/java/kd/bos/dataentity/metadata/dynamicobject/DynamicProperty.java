/** Stand-in for the platform's field metadata. */
package kd.bos.dataentity.metadata.dynamicobject;

public class DynamicProperty {
    private final String name;
    private final String type;
    private final String entry;

    /** A field written "[entry.]name[:type]"; the type is text, long or boolean. */
    public DynamicProperty(String field) {
        String[] path = field.split(":")[0].split("\\.");
        name = path[path.length - 1];
        type = field.contains(":") ? field.split(":")[1] : "text";
        entry = path.length > 1 ? path[0] : null;
    }

    public String getName() {
        return name;
    }

    public String getEntry() {
        return entry;
    }

    /** The value in the field's type: 1 and true are true, nothing is 0 or "". */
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
