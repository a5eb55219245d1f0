/*
 * Keeps the partner tenant form's header fields "issocialret", "servicemodegroup" and
 * "partnerimport" in step with the entry rows whose "recruittype" is "1". In add mode,
 * afterBindData fills the top organization and can create one such row. In edit or view mode, it
 * copies the row values up into the header instead. propertyChanged copies the header back down
 * into those rows, but only when the page cache flag "propertyChangedCache" is set to something
 * other than empty or "1". Both init methods set that flag to "1"; afterBindData then sets "0".
 */
package kd.tsc.tsrsc.formplugin.web.home;

import java.util.EventObject;

import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.IFormView;
import kd.bos.form.events.BeforeClosedEvent;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsrbd.common.utils.NotDataChangeUtils;
import kd.tsc.tsrsc.business.domain.databaselink.DatabaseLinkHelper;

/**
 * 描述:生态伙伴租户配置
 *
 */
public class TsrscTenantFormPlugin extends AbstractFormPlugin {
    /**
     * Chooses the initialization path from the status the form was opened with: ADDNEW seeds
     * defaults, and any other status reads the stored entries back into the header fields.
     */
    @Override
    public void afterBindData(EventObject eventObject) {
        // 获取界面的状态
        OperationStatus status = this.getView().getFormShowParameter().getStatus();
        // 如果是新增
        if (status.equals(OperationStatus.ADDNEW)) {
            // 租户配置表单,新增页面默认组织填充为顶级组织
            addviewInit();
        } else {
            // 租户配置表单,编辑页面校正字段值
            editAndViewInit();
        }
        this.getPageCache().put("propertyChangedCache", "0");
    }

    @Override
    public void propertyChanged(PropertyChangedArgs propertyChangedArgs) {
        super.propertyChanged(propertyChangedArgs);
        // The page cache value gates the header-to-entry linkage. An empty value or "1" makes the
        // handler return at once, which also stops it from firing while the init methods are
        // setting values.
        String propertyChangedCache = this.getPageCache().get("propertyChangedCache");
        if (HRStringUtils.isEmpty(propertyChangedCache) || HRStringUtils.equals(propertyChangedCache, "1")) {
            return;
        }
        String fieldName = propertyChangedArgs.getProperty().getName();
        // 在界面改变last属性的值时,last属性和社招分录的典型字段联动
        if (StringUtils.equals("issocialret", fieldName)) {
            // Every row with recruittype "1" receives the header values, so several such rows
            // would all be overwritten alike.
            int rowCount = this.getModel().getEntryRowCount("entryentity");
            for (int index = 0; index < rowCount; index++) {
                if (StringUtils.equals((String) this.getModel().getValue("recruittype", index), "1")) {
                    setEntityWithSocialRecuitValue(index);
                }
            }
        }
    }

    /**
     * 描述:租户配置表单,新增页面默认组织填充为顶级组织
     */
    private void addviewInit() {
        // Sets the guard flag before any setValue call, so the property changes made below do not
        // run the linkage in propertyChanged.
        this.getPageCache().put("propertyChangedCache", "1");

        long orgId = DatabaseLinkHelper.getInstance().getTopOrgId();
        this.getModel().setValue("hrorgfield", orgId);

        // 兼容没有issocialret字段的情况
        if (this.getModel().getDataEntityType().getProperties().containsKey("issocialret")) {
            // 默认新增一行社招分录
            this.getModel().createNewEntryRow("entryentity");
            // 将recruittype的值设为1,表示为社招...
            int rowCount = this.getModel().getEntryRowCount("entryentity");
            // The new row is the last one, at index rowCount - 1; for example, with no prior rows,
            // rowCount is 1 and index 0 is used.
            this.getModel().setValue("recruittype", "1", rowCount - 1);
            // Seeds the new row from the header fields' current default values.
            setEntityWithSocialRecuitValue(rowCount - 1);
        }
    }

    /**
     * 描述:租户配置表单,编辑页面校正字段值
     */
    private void editAndViewInit() {
        this.getPageCache().put("propertyChangedCache", "1");
        // 遍历每一分录
        int rowCount = this.getModel().getEntryRowCount("entryentity");
        for (int index = 0; index < rowCount; index++) {
            if (StringUtils.equals((String) this.getModel().getValue("recruittype", index), "1")) {
                // 如果为社招, 就把socialret设为社招分录的entityenable的值
                this.getModel().setValue("issocialret", this.getModel().getValue("entityenable", index).equals(true) ?
                        1 : 0);
                // 同理socialret所在页签的servicemodegroup和社招分录的servicemode相等
                this.getModel().setValue("servicemodegroup", this.getModel().getValue("servicemode", index));
                // 同理partnerimport和triggermodeone相等
                this.getModel().setValue("partnerimport", this.getModel().getValue("triggermodeone", index));
            }
        }
        // Clears the dirty flag so that copying stored entry values into header fields does not
        // count as a user edit.
        this.getModel().setDataChanged(false);
    }

    /**
     * 描述:在界面改变last属性的值时,last属性和社招分录的典型字段联动
     */
    private void setEntityWithSocialRecuitValue(int rowNum) {
        // Converts the header's boolean into 1 or 0 for the entry field; any value other than true
        // gives 0.
        this.getModel().setValue("entityenable", this.getModel().getValue("issocialret").equals(true) ? 1 : 0,
                rowNum);
        this.getModel().setValue("servicemode", this.getModel().getValue("servicemodegroup"), rowNum);
        this.getModel().setValue("triggermodeone", this.getModel().getValue("partnerimport"), rowNum);
    }

    @Override
    public void beforeClosed(BeforeClosedEvent e) {
        // 关闭触发 更新是不可见字段。
        NotDataChangeUtils.setPropertyNotDataChanged(this.getModel(),new String[]{"hrorgfield"});
        // On close, marks "hrorgfield" as not changed and asks the parent view to run "refresh".
        // sendFormAction then pushes that refresh to the client, so the parent list shows the
        // updated tenant.
        IFormView parentView = this.getView().getParentView();
        parentView.invokeOperation("refresh");
        this.getView().sendFormAction(parentView);

    }
}
