/** Stand-in for the recruitment base data's request context. */
package kd.tsc.tsrbd.common.utils;

import kd.bos.context.RequestContext;

public class TSCRequestContext {
    public static Long getUserId() {
        return RequestContext.get().getCurrUserId();
    }
}
