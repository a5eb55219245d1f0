/** Stand-in for the platform's job form settings; no job form is shown. */
package kd.bos.schedule.form;

import kd.bos.schedule.api.JobInfo;

public class JobFormInfo {
    private final JobInfo jobInfo;

    public JobFormInfo(JobInfo jobInfo) {
        this.jobInfo = jobInfo;
    }

    public JobInfo getJobInfo() {
        return jobInfo;
    }

    public void setCanBackground(Boolean canBackground) {
    }

    public void setCanStop(Boolean canStop) {
    }
}
