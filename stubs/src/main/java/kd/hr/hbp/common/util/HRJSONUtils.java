/** Stand-in for the HR base's JSON helpers, over Jackson. */
package kd.hr.hbp.common.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;

public class HRJSONUtils {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static <K, V> Map<K, V> cast(String json, Class<? extends Map> mapClass, Class<K> keyClass,
            Class<V> valueClass) throws IOException {
        return MAPPER.readValue(json, MAPPER.getTypeFactory().constructMapType(mapClass, keyClass, valueClass));
    }
}
