/** Stand-in for the platform's permission service: grants are rows of perm_userpermission in the store. */
package kd.bos.servicehelper.permission;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class PermissionServiceHelper {
    public static boolean checkPermission(Long userId, String appId, String entityNum, String permItemId) {
        return BusinessDataServiceHelper.load("perm_userpermission", new QFilter("user", "=", userId)
                .and(new QFilter("app", "=", appId)).and(new QFilter("entity", "=", entityNum))
                .and(new QFilter("permitem", "=", permItemId))).length > 0;
    }
}
