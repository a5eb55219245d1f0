/** Stand-in for the platform's page cache. */
package kd.bos.form;

public interface IPageCache {
    String get(Object key);

    String put(String key, String value);
}
