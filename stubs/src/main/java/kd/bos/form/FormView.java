/** Stand-in for the platform's form and list views: opens them from forms.properties, runs the plug-in's events, prints what it shows. */
package kd.bos.form;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.EventObject;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import kd.bos.base.BaseShowParameter;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.DataModel;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PackageDataEvent;
import kd.bos.entity.list.column.AbstractColumnDesc;
import kd.bos.ext.form.control.CustomControl;
import kd.bos.form.events.BeforeClosedEvent;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.BillListHyperLinkClickEvent;
import kd.bos.form.events.CustomEventArgs;
import kd.bos.form.events.HyperLinkClickArgs;
import kd.bos.form.operate.FormOperate;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.list.plugin.AbstractListPlugin;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class FormView implements IFormView {
    public static PrintStream out = System.out;
    private static final Properties META = new Properties();

    static {
        try {
            META.load(new InputStreamReader(FormView.class.getResourceAsStream("/forms.properties"), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private final String pageId = UUID.randomUUID().toString();
    private final PageCache pageCache = new PageCache();

    private static class PageCache extends HashMap<String, String> implements IPageCache {
    }

    private final FormShowParameter parameter;
    private final FormView parent;
    private final AbstractListPlugin list;
    private final AbstractFormPlugin plugin;
    private final DataModel model;
    private Object focusRowPkId;
    private FormView shown;

    /** Opens the form, or its list, from its metadata; the main page, without a parent, needs none. */
    public FormView(FormShowParameter parameter, FormView parent, boolean isList) {
        this.parameter = parameter;
        this.parent = parent;
        String formId = parameter.getFormId();
        String pluginName = META.getProperty(formId + (isList ? ".list" : ".plugin"), parent == null ? "" : null);
        if (pluginName == null) {
            throw new IllegalArgumentException("No metadata for " + formId);
        }
        try {
            plugin = pluginName.isEmpty() ? new AbstractListPlugin() { }
                    : (AbstractFormPlugin) Class.forName(pluginName).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        list = isList ? (AbstractListPlugin) plugin : null;
        Object pkId = parameter instanceof BaseShowParameter ? ((BaseShowParameter) parameter).getPkId() : null;
        model = new DataModel(new MainEntityType(formId, META.getProperty(formId + ".fields", "")), pkId,
                plugin::propertyChanged);
        plugin.setView(this);
        if (parent != null) {
            out.println((isList ? "list " : "show ") + parameter);
        }
        if (isList) {
            refresh();
        } else {
            plugin.beforeBindData(new EventObject(this));
            plugin.afterBindData(new EventObject(this));
        }
    }

    private void refresh() {
        for (DynamicObject row : BusinessDataServiceHelper.load(parameter.getFormId(), null)) {
            Map<String, Object> cells = new LinkedHashMap<>();
            for (String column : META.getProperty(parameter.getFormId() + ".columns").split(",")) {
                Object value = row.get(column);
                PackageDataEvent event = new PackageDataEvent(new AbstractColumnDesc(column) { }, row, value == null ? "" : value);
                list.packageData(event);
                cells.put(column, event.getFormatValue());
            }
            out.println("row " + cells);
        }
    }

    public FormView top() {
        return shown == null ? this : shown.top();
    }

    public void show(FormShowParameter parameter, boolean isList) {
        FormView view = new FormView(parameter, this, isList);
        if (parameter.getOpenStyle().getShowType() != ShowType.InContainer) {
            shown = view;
        }
    }

    public void print() {
        if (list == null && !model.getDataEntityType().getProperties().isEmpty()) {
            out.println("fields " + model);
        }
    }

    public void customEvent(String key, String eventArgs) {
        plugin.customEvent(new CustomEventArgs(key, eventArgs));
    }

    public void click(String fieldName, long pkId) {
        focusRowPkId = pkId;
        list.billListHyperLinkClick(new HyperLinkClickArgs(fieldName, new BillListHyperLinkClickEvent(pkId)));
    }

    public Object getFocusRowPkId() {
        return focusRowPkId;
    }

    public void close() {
        plugin.beforeClosed(new BeforeClosedEvent(this));
        out.println("closed " + parameter.getFormId() + " unsaved " + model.getChangedProperties());
        parent.shown = null;
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getControl(String key) {
        String controls = META.getProperty(parameter.getFormId() + ".controls", "");
        return Arrays.asList(controls.split(",")).contains(key) ? (T) new CustomControl(key) : null;
    }

    @Override
    public void showForm(FormShowParameter parameter) {
        show(parameter, false);
    }

    @Override
    public FormShowParameter getFormShowParameter() {
        return parameter;
    }

    @Override
    public IFormView getParentView() {
        return parent;
    }

    @Override
    public IDataModel getModel() {
        return model;
    }

    @Override
    public IPageCache getPageCache() {
        return pageCache;
    }

    @Override
    public void invokeOperation(String operateKey) {
        BeforeDoOperationEventArgs args = new BeforeDoOperationEventArgs(new FormOperate(operateKey));
        plugin.beforeDoOperation(args);
        if (!args.isCancel() && "save".equals(operateKey)) {
            out.println("saved " + parameter.getFormId() + " " + model.save());
        } else if (!args.isCancel() && "refresh".equals(operateKey) && list != null) {
            refresh();
        }
    }

    @Override
    public void sendFormAction(IFormView view) {
        // the changes were printed as they came
    }

    @Override
    public void showErrorNotification(String message) {
        out.println("error " + message);
    }
}
