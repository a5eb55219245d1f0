package kd.tsc.tsrsc.business.domain.synconfig;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * A partner tenant's organization sync: the admin orgs recorded for it in "tsrsc_synconfig".
 */
public class SynConfigService {

    private static final HRBaseServiceHelper SYN_CONFIG = new HRBaseServiceHelper("tsrsc_synconfig");

    /**
     * The tenant's "enable" status, "0" when disabled.
     */
    public static String getTenantStatusById(Long tenantId) {
        return new HRBaseServiceHelper("tsrsc_partner_tenant").loadDynamicObject(new QFilter("id", "=", tenantId))
                .getString("enable");
    }

    /**
     * Whether the admin org is recorded for the tenant.
     */
    public static boolean isHaveARootNode(Long tenantId, long adminOrgId) {
        return SYN_CONFIG.loadDynamicObject(new QFilter("tenant", "=", tenantId)
                .and(new QFilter("adminorg", "=", adminOrgId))) != null;
    }

    /**
     * Records the admin org for the tenant.
     */
    public static void saveTenant(Long tenantId, long adminOrgId) {
        DynamicObject node = SYN_CONFIG.generateEmptyDynamicObject();
        node.set("tenant", tenantId);
        node.set("adminorg", adminOrgId);
        SYN_CONFIG.saveOne(node);
    }

    /**
     * The tenant's sync popup form "tsrsc_synedpop", modal.
     */
    public static FormShowParameter getSynedPopForm(Long tenantId) {
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setFormId("tsrsc_synedpop");
        showParameter.getOpenStyle().setShowType(ShowType.Modal);
        showParameter.setCustomParam("tenantId", tenantId);
        return showParameter;
    }
}
