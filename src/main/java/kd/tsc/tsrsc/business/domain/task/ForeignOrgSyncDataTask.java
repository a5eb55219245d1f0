package kd.tsc.tsrsc.business.domain.task;

import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.schedule.executor.AbstractTask;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsrsc.business.domain.synconfig.SynConfigService;

/**
 * Job "获取待同步数据": records for the tenant each external recruitment org not yet recorded, to be synchronized.
 */
public class ForeignOrgSyncDataTask extends AbstractTask {

    /**
     * Runs for the param "tenantId".
     */
    @Override
    public void execute(RequestContext requestContext, Map<String, Object> map) {
        Long tenantId = (Long) map.get("tenantId");
        for (DynamicObject org : new HRBaseServiceHelper("tsrbs_foreignadminorg").loadDynamicObjectArray(null)) {
            if (!SynConfigService.isHaveARootNode(tenantId, org.getLong("id"))) {
                SynConfigService.saveTenant(tenantId, org.getLong("id"));
            }
        }
    }
}
