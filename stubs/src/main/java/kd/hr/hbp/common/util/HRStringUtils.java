/** Stand-in for the HR base's string helpers. */
package kd.hr.hbp.common.util;

import kd.bos.dataentity.utils.StringUtils;

public class HRStringUtils {
    public static boolean equals(String first, String second) {
        return StringUtils.equals(first, second);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
