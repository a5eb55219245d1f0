/*
 * List plugin for partner tenants that replaces the platform's default actions with custom form
 * openings. Clicking "number" opens the tenant form modally, in EDIT or VIEW status depending on a
 * permission check. Clicking "operatetext" first checks tenant status and the root external
 * recruitment organization. On the first use for a tenant it creates a root sync node and
 * dispatches a background sync job, and then opens the sync popup form. The "new" operation is
 * redirected to the same tenant form in ADDNEW status. packageData fills the "operatetext" link
 * text only for the row whose partner equals KEY_MOKA, tracked through the page cache.
 */
package kd.tsc.tsrsc.formplugin.web.home.list;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kd.bos.base.BaseShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.AppMetadataCache;
import kd.bos.entity.datamodel.events.PackageDataEvent;
import kd.bos.entity.list.column.AbstractColumnDesc;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.BillListHyperLinkClickEvent;
import kd.bos.form.events.HyperLinkClickArgs;
import kd.bos.form.operate.FormOperate;
import kd.bos.lang.Lang;
import kd.bos.orm.query.QFilter;
import kd.bos.schedule.api.JobInfo;
import kd.bos.schedule.api.JobType;
import kd.bos.schedule.form.JobForm;
import kd.bos.schedule.form.JobFormInfo;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.formplugin.web.HRDataBaseList;
import kd.tsc.tsrbd.business.application.external.org.BizOrgUnitService;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;
import kd.tsc.tsrsc.business.domain.synconfig.SynConfigService;

/**
 * 生态伙伴租户配置插件类
 *
 */
public class TsrscTetantListPlugin extends HRDataBaseList {

    /**
     * 变更权限
     */
    public static final String MODIFY_PERM = "4715a0df000000ac";

    /**
     * key Moka
     */
    public static final String KEY_MOKA = "Moka";

    /**
     * Handles hyperlink clicks on the list; only the "number" and "operatetext" columns get custom
     * handling here.
     */
    @Override
    public void billListHyperLinkClick(HyperLinkClickArgs args) {
        super.billListHyperLinkClick(args);
        String fieldName = args.getFieldName();
        // Cancels the platform's default link action for every column, so a column other than
        // these two opens nothing.
        args.setCancel(true);
        // 点击编号列打开生态伙伴租户配置表单页面.
        if (fieldName.equals("number")) {
            // Uses the focused row's primary key, which is assumed to be a Long.
            Long primaryKeyValue = (Long) this.getFocusRowPkId();
            BaseShowParameter showParameter = new BaseShowParameter();
            showParameter.setFormId("tsrsc_partner_tenant");
            showParameter.getOpenStyle().setShowType(ShowType.Modal);
            showParameter.setStatus(OperationStatus.VIEW);
            showParameter.setPkId(primaryKeyValue);

            // The status is first set to VIEW and then chosen by the permission check: EDIT only
            // if the current user holds MODIFY_PERM on "tsrsc_partner_tenant" in the app "tsrsc".
            String appId = AppMetadataCache.getAppInfo("tsrsc").getId();
            //校验用户是否有变更权限点
            if (PermissionServiceHelper.checkPermission(TSCRequestContext.getUserId(),
                    appId, "tsrsc_partner_tenant", MODIFY_PERM)) {
                showParameter.setStatus(OperationStatus.EDIT);
            } else {
                showParameter.setStatus(OperationStatus.VIEW);
            }
            this.getView().showForm(showParameter);
        }
        // 点击主数据对接操作列跳转到组织信息同步配置表单页面
        if (fieldName.equals("operatetext")) {
            BillListHyperLinkClickEvent billListHyperLinkClickEvent = (BillListHyperLinkClickEvent) args
                    .getHyperLinkClickEvent();
            Long pkId = (Long) billListHyperLinkClickEvent.getCurrentRow().getPrimaryKeyValue();

            // 调用查询方法，确认当前租户是否被禁用
            String enable = SynConfigService.getTenantStatusById(pkId);
            // A tenant status of "0" stops the action with an error message, before any
            // organization lookup or save takes place.
            if (enable.equals("0")) {
                this.getView().showErrorNotification(ResManager.loadKDString("生态伙伴租户已禁用，不允许操作。",
                        "TsrscTetantListPlugin_2", "tsc-tsrsc-formplugin", new Object[0]));
                return;
            }

            // 查出根组织，作为查询的过滤条件
            long rootAdminOrgId = BizOrgUnitService.getRootOrgId();
            // The root organization must also exist in "tsrbs_foreignadminorg"; otherwise the user
            // is told to set up the external recruitment organization first.
            HRBaseServiceHelper foreignHelper = new HRBaseServiceHelper("tsrbs_foreignadminorg");
            DynamicObject rootAdminOrgDy = foreignHelper.loadDynamicObject(
                    new QFilter("id", "=", rootAdminOrgId));
            if (HRObjectUtils.isEmpty(rootAdminOrgDy)) {
                //如果查出来的对外招聘组织是空，直接返回提示
                this.getView().showErrorNotification(ResManager.loadKDString("请先搭建对外招聘组织，"
                                + "再进行组织主数据对接。", "TsrscTetantListPlugin_3",
                "tsc-tsrsc-formplugin", new Object[0]));
                return;
            }

            // 判断是否已有该根节点，如果没有，就建立
            if (!SynConfigService.isHaveARootNode(pkId, rootAdminOrgId)) {
                // Saves the root node and starts the sync job only when no node exists yet for
                // this tenant and root. Later clicks skip both steps and just open the popup.
                SynConfigService.saveTenant(pkId, rootAdminOrgId);

                // 空的时候需要新增同步后台任务
                this.createSyncData(rootAdminOrgId, pkId);
            }

            // 弹出表单
            FormShowParameter formShowParameter =
                    SynConfigService.getSynedPopForm(pkId);
            // Passes the tenant status to the popup; it can only be a value other than "0" here,
            // since "0" returned earlier.
            formShowParameter.setCustomParam("enable", enable);
            this.getView().showForm(formShowParameter);
        }
    }

    /**
     * Builds and dispatches a realtime background job that runs the named task class with
     * rootAdminOrgId and tenantId as parameters. The job runs in the current language and as the
     * current user.
     */
    private void createSyncData(long rootAdminOrgId, long tenantId) {
        JobInfo jobInfo = new JobInfo();
        jobInfo.setRunByLang(Lang.get());
        jobInfo.setAppId("tsrsc");
        jobInfo.setJobType(JobType.REALTIME);
        jobInfo.setRunByUserId(RequestContext.get().getCurrUserId());
        Map<String, Object> paramMap = new HashMap<>(2);
        paramMap.put("rootAdminOrgId", rootAdminOrgId);
        paramMap.put("tenantId", tenantId);
        jobInfo.setParams(paramMap);
        jobInfo.setName(ResManager.loadKDString("获取待同步数据", "TsrscTetantListPlugin_4",
                "tsc-tsrsc-formplugin", new Object[0]));
        // A random UUID gives each dispatched job its own id, so repeated dispatches do not
        // collide.
        jobInfo.setId(UUID.randomUUID().toString());
        jobInfo.setTaskClassname("kd.tsc.tsrsc.business.domain.task.ForeignOrgSyncDataTask");
        JobFormInfo jobFormInfo = new JobFormInfo(jobInfo);
        // Lets the user send the job to the background or stop it from the job form shown on this
        // view.
        jobFormInfo.setCanBackground(Boolean.TRUE);
        jobFormInfo.setCanStop(Boolean.TRUE);
        JobForm.dispatch(jobFormInfo, this.getView());
    }

    /**
     * Intercepts the "new" operation and cancels it, opening "tsrsc_partner_tenant" modally in
     * ADDNEW status instead; other operations proceed normally.
     */
    @Override
    public void beforeDoOperation(BeforeDoOperationEventArgs args) {
        super.beforeDoOperation(args);
        // 重写新增动作
        FormOperate source = (FormOperate) args.getSource();
        String operateKey = source.getOperateKey();
        if (StringUtils.equals(operateKey, "new")) {
            args.setCancel(true);
            BaseShowParameter billShowParameter = new BaseShowParameter();
            billShowParameter.setFormId("tsrsc_partner_tenant");
            billShowParameter.getOpenStyle().setShowType(ShowType.Modal);
            billShowParameter.setStatus(OperationStatus.ADDNEW);
            this.getView().showForm(billShowParameter);
        }
    }

    /**
     * Runs once per cell while list rows are packaged; only cells of the "operatetext" column are
     * changed.
     */
    @Override
    public void packageData(PackageDataEvent evt) {
        // 过滤列
        AbstractColumnDesc columnDesc = (AbstractColumnDesc) evt.getSource();
        String fieldKey = columnDesc.getFieldKey();
        DynamicObject rowData = evt.getRowData();

        String mokaFlag = this.getView().getPageCache().get("MokaFlag");
        // With an empty "MokaFlag", any row is checked. After the first row whose partner equals
        // KEY_MOKA stores its id, only that same row passes this test. For example, if row 7
        // matches first, a later matching row 9 gets no link text.
        if (HRStringUtils.isEmpty(mokaFlag) || mokaFlag.equals(rowData.getString("id"))) {
            // 对于主数据对接的列
            if (HRStringUtils.equals(fieldKey, "operatetext")) {
                String partner = rowData.getString("partner");
                // 判断是否是Moka，如果是，进行赋值
                if (KEY_MOKA.equals(partner)) {
                    evt.setFormatValue(ResManager.loadKDString("组织主数据对接",
                            "TsrscTetantListPlugin_1", "tsc-tsrsc-formplugin", new Object[0]));
                    this.getView().getPageCache().put("MokaFlag", rowData.getString("id"));
                }
            }
        }
    }
}
