/** Stand-in for the platform's background task base. */
package kd.bos.schedule.executor;

import java.util.Map;

import kd.bos.context.RequestContext;

public abstract class AbstractTask {
    /** Runs the task with the job's params. */
    public abstract void execute(RequestContext requestContext, Map<String, Object> map);
}
