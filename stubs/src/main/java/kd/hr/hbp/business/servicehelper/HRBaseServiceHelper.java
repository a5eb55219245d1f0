/** Stand-in for the HR base's data service of one entity, over the platform's store. */
package kd.hr.hbp.business.servicehelper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class HRBaseServiceHelper {
    private final String entityName;

    public HRBaseServiceHelper(String entityName) {
        this.entityName = entityName;
    }

    /** The first row that the filter matches, or null. */
    public DynamicObject loadDynamicObject(QFilter filter) {
        DynamicObject[] rows = loadDynamicObjectArray(filter);
        return rows.length == 0 ? null : rows[0];
    }

    /** The rows that the filter matches; all without a filter. */
    public DynamicObject[] loadDynamicObjectArray(QFilter filter) {
        return BusinessDataServiceHelper.load(entityName, filter);
    }

    public DynamicObject generateEmptyDynamicObject() {
        return new DynamicObject(entityName);
    }

    /** Stores the row; a new one gets its id. */
    public void saveOne(DynamicObject object) {
        BusinessDataServiceHelper.save(object);
    }
}
