/** Stand-in for the recruitment base data's menu entry. */
package kd.tsc.tsrbd.common.entity.bizconfig;

public class ConfigMenuDTO {
    private final String title;
    private final String key;
    private final String id;

    public ConfigMenuDTO(String title, String key, String id) {
        this.title = title;
        this.key = key;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }
}
