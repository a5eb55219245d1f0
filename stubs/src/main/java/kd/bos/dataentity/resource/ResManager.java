/** Stand-in for the platform's resource manager: the text in the code is the only language. */
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String key, String project, Object... args) {
        return text;
    }
}
