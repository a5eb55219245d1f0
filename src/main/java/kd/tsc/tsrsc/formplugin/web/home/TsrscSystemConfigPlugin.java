/*
 * Builds the system-configuration home page: a menu in the "configmenu" custom control on the
 * left, and a container "flexpanelap6" that shows one configuration sub-form at a time. On
 * binding, the general description sub-form is loaded first, and then pageData is handed to the
 * menu control. When the menu raises a custom event, customEvent reads the "key" from its JSON
 * arguments and showFlex maps that key to one of five loader methods. Each loader opens its form
 * in the same container, read-only. The flex keys written into the menu data must match the keys
 * compared in showFlex, or clicks do nothing.
 */
package kd.tsc.tsrsc.formplugin.web.home;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.ext.form.control.CustomControl;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.events.CustomEventArgs;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.util.HRJSONUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsrbd.common.entity.bizconfig.ConfigMenuDTO;

/**
 * This plugin shows and loads user guidance. And realize the switching of the flex panel.
 */
public class TsrscSystemConfigPlugin extends AbstractFormPlugin {

    /**
     * logger
     */
    private static final Log logger = LogFactory.getLog(TsrscSystemConfigPlugin.class);

    private String keys = "rqmtpmainflex,businessunitflex,connectionflex,tenantflex,openapiflex";

    /**
     * Builds the five menu entries in display order: overview first, then steps one to four. Each
     * entry gets a localized title, the flex key that customEvent will later receive back, and an
     * id scoped to the current page.
     */
    @SuppressWarnings("AlibabaMethodTooLong")
    private List<ConfigMenuDTO> pageData(final String pageId) {

        String headString = ResManager.loadKDString("总体简介", "TsrscSystemConfigPlugin_0", "tsc-tsrsc-formplugin", new Object[0]);
        String step1String = ResManager.loadKDString("步骤一：业务单元配置", "TsrscSystemConfigPlugin_1", "tsc-tsrsc-formplugin", new Object[0]);
        String step2String = ResManager.loadKDString("步骤二：连接配置", "TsrscSystemConfigPlugin_2", "tsc-tsrsc-formplugin", new Object[0]);
        String step3String = ResManager.loadKDString("步骤三：生态伙伴租户配置", "TsrscSystemConfigPlugin_3", "tsc-tsrsc-formplugin", new Object[0]);
        String step4String = ResManager.loadKDString("步骤四：开放平台秘钥获取", "TsrscSystemConfigPlugin_4", "tsc-tsrsc-formplugin", new Object[0]);

        // Prefixing the id with the page id keeps it unique per open page; for example, pageId
        // "p1" yields "p1_rqmtpmainflex".
        ConfigMenuDTO menu1 = new ConfigMenuDTO(headString, "rqmtpmainflex", pageId + "_" + "rqmtpmainflex");
        ConfigMenuDTO menu2 = new ConfigMenuDTO(step1String, "businessunitflex", pageId + "_" + "businessunitflex");
        ConfigMenuDTO menu3 = new ConfigMenuDTO(step2String, "connectionflex", pageId + "_"+ "connectionflex");
        ConfigMenuDTO menu4 = new ConfigMenuDTO(step3String, "tenantflex", pageId + "_"+ "tenantflex");
        ConfigMenuDTO menu5 = new ConfigMenuDTO(step4String, "openapiflex", pageId + "_"+ "openapiflex");

        // Capacity 16 is only an initial size; just five entries are added.
        List<ConfigMenuDTO> parent = Lists.newArrayListWithCapacity(16);
        parent.add(menu1);
        parent.add(menu2);
        parent.add(menu3);
        parent.add(menu4);
        parent.add(menu5);
        return parent;
    }

    /**
     * Receives the menu's click event, whose arguments are a JSON string parsed into a map. If
     * parsing fails, the error is logged and args stays null, so no panel is switched.
     */
    @Override
    public void customEvent(final CustomEventArgs eventArgs) {

       Map<String, Object> args = null;
        try {
            args = HRJSONUtils.cast(eventArgs.getEventArgs(), HashMap.class, String.class, Object.class);
        } catch (IOException ex){
            logger.error("TsrscSystemConfigPlugin.customEvent.error: ", ex);
        }

        // get the value of the "key"
        if (args != null) {
            // A missing "key" becomes the string "null" through String.valueOf, which matches no
            // branch in showFlex and is ignored.
            String key = String.valueOf(args.get("key"));
            showFlex(key);
        }
    }

    /**
     * set the flex panel visible or not visible
     * @param key
     */
    private void showFlex(final String key) {
        // Keys that are unknown, null or duplicated fall through every branch, so the currently
        // shown sub-form stays as it is.
        if (HRStringUtils.equals(key, "rqmtpmainflex")) {
            loadGeneralDescflex();
        } else if (HRStringUtils.equals(key, "businessunitflex")) {
            loadBusinessunitflex();
        } else if (HRStringUtils.equals(key, "connectionflex")) {
            loadConnectionconfig();
        } else if (HRStringUtils.equals(key, "tenantflex")) {
            loadTenantConfig();
        } else if (HRStringUtils.equals(key, "openapiflex")) {
            loadOpenapiConfig();
        }
    }

    /**
     * Opens the overview sub-form before data binding, so the container already has content when
     * the page first appears.
     */
    public void beforeBindData(final EventObject eventObject) {
        super.beforeBindData(eventObject);

        //总体介绍子页面加载
        loadGeneralDescflex();
    }

    public void afterBindData(final EventObject eventObject) {
        super.afterBindData(eventObject);

        String pageId = this.getView().getPageId();
        // The menu data is pushed after binding because it needs the view's page id to build the
        // entry ids.
        CustomControl customcontrol = this.getView().getControl("configmenu");
        customcontrol.setData(pageData(pageId));
    }

    /**
     * gerneral description page loading
     */
    public void loadGeneralDescflex() {
        // All five loaders follow the same pattern and differ only in form id: a FormShowParameter
        // opened InContainer, targeting "flexpanelap6", in VIEW status.
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setFormId("tsrsc_generaldescription");
        showParameter.getOpenStyle().setShowType(ShowType.InContainer);
        // Every loader targets this same container key, so the menu always switches the content of
        // one shared area.
        showParameter.getOpenStyle().setTargetKey("flexpanelap6");
        showParameter.setStatus(OperationStatus.VIEW);
        this.getView().showForm(showParameter);
    }

    /**
     * business unit page loading
     */
    public void loadBusinessunitflex() {
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setFormId("tsrsc_businessunitconfig");
        showParameter.getOpenStyle().setShowType(ShowType.InContainer);
        showParameter.getOpenStyle().setTargetKey("flexpanelap6");
        showParameter.setStatus(OperationStatus.VIEW);
        this.getView().showForm(showParameter);
    }

    /**
     * connection configuration page loading
     */
    public void loadConnectionconfig() {
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setFormId("tsrsc_connectionconfig");
        showParameter.getOpenStyle().setShowType(ShowType.InContainer);
        showParameter.getOpenStyle().setTargetKey("flexpanelap6");
        showParameter.setStatus(OperationStatus.VIEW);
        this.getView().showForm(showParameter);
    }

    /**
     * tenant configuration page loading
     */
    public void loadTenantConfig() {
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setFormId("tsrsc_tenantconfig");
        showParameter.getOpenStyle().setShowType(ShowType.InContainer);
        showParameter.getOpenStyle().setTargetKey("flexpanelap6");
        showParameter.setStatus(OperationStatus.VIEW);
        this.getView().showForm(showParameter);
    }

    /**
     * Open API configuration page loading
     */
    public void loadOpenapiConfig() {
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setFormId("tsrsc_openapiconfig");
        showParameter.getOpenStyle().setShowType(ShowType.InContainer);
        showParameter.getOpenStyle().setTargetKey("flexpanelap6");
        showParameter.setStatus(OperationStatus.VIEW);
        this.getView().showForm(showParameter);
    }
}
