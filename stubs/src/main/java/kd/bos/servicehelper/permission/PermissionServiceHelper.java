/** Stand-in for the platform's permission service, over perm_userpermission. */
package kd.bos.servicehelper.permission;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class PermissionServiceHelper {
    public static boolean checkPermission(Long userId, String appId, String entityNum, String permItemId) {
        return BusinessDataServiceHelper.load("perm_userpermission", new QFilter("user", "=", userId)
                .and(new QFilter("permitem", "=", appId + "/" + entityNum + "/" + permItemId))).length > 0;
    }
}
