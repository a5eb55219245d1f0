package kd.tsc.tsrsc.business.domain.synconfig;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * Organization sync configuration of a partner tenant: which admin orgs are recorded for the tenant
 * in "tsrsc_synconfig", and the popup form "tsrsc_synedpop" that shows them.
 */
public class SynConfigService {

    private static final String SYN_CONFIG = "tsrsc_synconfig";

    /**
     * The tenant's "enable" status: "0" when it is disabled.
     */
    public static String getTenantStatusById(Long tenantId) {
        return new HRBaseServiceHelper("tsrsc_partner_tenant")
                .loadDynamicObject(new QFilter("id", "=", tenantId)).getString("enable");
    }

    /**
     * Whether the admin org is recorded for the tenant.
     */
    public static boolean isHaveARootNode(Long tenantId, long adminOrgId) {
        return new HRBaseServiceHelper(SYN_CONFIG).loadDynamicObject(new QFilter("tenant", "=", tenantId)
                .and(new QFilter("adminorg", "=", adminOrgId))) != null;
    }

    /**
     * Records the admin org for the tenant.
     */
    public static void saveTenant(Long tenantId, long adminOrgId) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper(SYN_CONFIG);
        DynamicObject node = helper.generateEmptyDynamicObject();
        node.set("tenant", tenantId);
        node.set("adminorg", adminOrgId);
        helper.saveOne(node);
    }

    /**
     * The sync popup form of the tenant, shown modal.
     */
    public static FormShowParameter getSynedPopForm(Long tenantId) {
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setFormId("tsrsc_synedpop");
        showParameter.getOpenStyle().setShowType(ShowType.Modal);
        showParameter.setCustomParam("tenantId", tenantId);
        return showParameter;
    }
}
