/** Stand-in for the platform's job dispatch: runs the task at once. */
package kd.bos.schedule.form;

import kd.bos.context.RequestContext;
import kd.bos.form.FormView;
import kd.bos.form.IFormView;
import kd.bos.schedule.api.JobInfo;
import kd.bos.schedule.executor.AbstractTask;

public class JobForm {
    public static void dispatch(JobFormInfo jobFormInfo, IFormView view) {
        JobInfo job = jobFormInfo.getJobInfo();
        try {
            AbstractTask task = (AbstractTask) Class.forName(job.getTaskClassname()).getDeclaredConstructor().newInstance();
            // Runs the task on the caller's thread before returning, so its exceptions reach the
            // caller, unlike the platform, which schedules it as a job.
            task.execute(RequestContext.get(), job.getParams());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        FormView.out.println("job " + job.getName() + " " + job.getTaskClassname() + " " + job.getParams());
    }
}
