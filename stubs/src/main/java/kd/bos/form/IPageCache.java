/** Stand-in for the platform's page cache: strings kept for one view. */
package kd.bos.form;

public interface IPageCache {
    String get(Object key);

    String put(String key, String value);
}
