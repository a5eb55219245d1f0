/** Stand-in for the HR base's object helpers. */
package kd.hr.hbp.common.util;

public class HRObjectUtils {
    public static boolean isEmpty(Object object) {
        return object == null;
    }
}
