/** Stand-in for the platform's query filter: "=" joined by and. */
package kd.bos.orm.query;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {
    private final String property;
    private final Object value;
    private final List<QFilter> others = new ArrayList<>();

    /**
     * Ignores compare, unlike the platform's QFilter, so every filter here tests equality of
     * string forms.
     */
    public QFilter(String property, String compare, Object value) {
        this.property = property;
        this.value = value;
    }

    public QFilter and(QFilter other) {
        others.add(other);
        return this;
    }

    public boolean test(DynamicObject row) {
        return String.valueOf(row.get(property)).equals(String.valueOf(value))
                && others.stream().allMatch(other -> other.test(row));
    }
}
