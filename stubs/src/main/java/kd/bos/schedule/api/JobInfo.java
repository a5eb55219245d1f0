/** Stand-in for the platform's job description; jobs run at once, as the caller. */
package kd.bos.schedule.api;

import java.util.Map;

import kd.bos.lang.Lang;

public class JobInfo {
    private String name;
    private String taskClassname;
    private Map<String, Object> params;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTaskClassname() {
        return taskClassname;
    }

    public void setTaskClassname(String taskClassname) {
        this.taskClassname = taskClassname;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    /**
     * This setter and the four below discard their argument in this stub, unlike the platform's
     * JobInfo, which keeps them.
     */
    public void setId(String id) {
    }

    public void setAppId(String appId) {
    }

    public void setJobType(JobType jobType) {
    }

    public void setRunByLang(Lang lang) {
    }

    public void setRunByUserId(long userId) {
    }
}
