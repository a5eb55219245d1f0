/** Stand-in for the recruitment base data's org service, over bos_adminorg. */
package kd.tsc.tsrbd.business.application.external.org;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class BizOrgUnitService {
    public static long getRootOrgId() {
        return BusinessDataServiceHelper.load("bos_adminorg", new QFilter("parent", "=", 0L))[0].getLong("id");
    }
}
