/**
 * Stand-in for the platform's form and list views: opens a form or list from the metadata in
 * forms.properties, loads the plug-in registered there, calls its events in the platform's order
 * and prints what the platform shows.
 */
package kd.bos.form;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.EventObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import kd.bos.base.BaseShowParameter;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.DataModel;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.ListSelectedRow;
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
    /** Where the platform's output goes. */
    public static PrintStream out = System.out;
    private static final Properties META = new Properties();

    static {
        try (Reader reader = new InputStreamReader(FormView.class.getResourceAsStream("/forms.properties"),
                StandardCharsets.UTF_8)) {
            META.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private final String pageId = UUID.randomUUID().toString();
    private final PageCache pageCache = new PageCache();
    private final FormShowParameter parameter;
    private final FormView parent;
    private final boolean list;
    private final AbstractFormPlugin plugin;
    private final DataModel model;
    private List<DynamicObject> rows;
    private Object focusRowPkId;
    private FormView shown;

    /** Opens the form, or its list, from the metadata; the main page, which has no parent, needs none. */
    public FormView(FormShowParameter parameter, FormView parent, boolean list) {
        this.parameter = parameter;
        this.parent = parent;
        this.list = list;
        String formId = parameter.getFormId();
        String pluginName = META.getProperty(formId + (list ? ".list" : ".plugin"), parent == null ? "" : null);
        if (pluginName == null) {
            throw new IllegalArgumentException("No metadata for " + (list ? "the list of " : "form ") + formId);
        }
        try {
            plugin = pluginName.isEmpty() ? new AbstractListPlugin() { }
                    : (AbstractFormPlugin) Class.forName(pluginName).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Object pkId = parameter instanceof BaseShowParameter ? ((BaseShowParameter) parameter).getPkId() : null;
        model = new DataModel(new MainEntityType(formId, META.getProperty(formId + ".fields", "")), pkId,
                plugin::propertyChanged);
        plugin.setView(this);
        if (parent != null) {
            out.println((list ? "list " : "show ") + parameter);
        }
        if (list) {
            refresh();
        } else {
            plugin.beforeBindData(new EventObject(this));
            plugin.afterBindData(new EventObject(this));
        }
    }

    private void refresh() {
        rows = Arrays.asList(BusinessDataServiceHelper.load(parameter.getFormId(), null));
        for (DynamicObject row : rows) {
            Map<String, Object> cells = new LinkedHashMap<>();
            for (String column : META.getProperty(parameter.getFormId() + ".columns").split(",")) {
                Object value = row.get(column);
                PackageDataEvent event = new PackageDataEvent(new AbstractColumnDesc(column) { }, row,
                        value == null ? "" : value);
                ((AbstractListPlugin) plugin).packageData(event);
                cells.put(column, event.getFormatValue());
            }
            out.println("row " + cells);
        }
    }

    /** The view shown last from here, or the one shown from that, and so on: where the user now acts. */
    public FormView top() {
        return shown == null ? this : shown.top();
    }

    /** Shows the form, or its list, from this view. */
    public void show(FormShowParameter parameter, boolean list) {
        FormView view = new FormView(parameter, this, list);
        if (parameter.getOpenStyle().getShowType() != ShowType.InContainer) {
            shown = view;
        }
    }

    /** Prints the bill's field values, entry rows and changed fields, where this is a bill form. */
    public void print() {
        if (!list && !model.getDataEntityType().getProperties().isEmpty()) {
            out.println("fields " + model);
        }
    }

    /** Raises the control's custom event with its JSON arguments. */
    public void customEvent(String key, String eventArgs) {
        plugin.customEvent(new CustomEventArgs(key, eventArgs));
    }

    /** Clicks the field's hyperlink in the list row with the primary key. */
    public void click(String fieldName, long pkId) {
        DynamicObject row = rows.stream().filter(each -> each.getLong("id") == pkId).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No row " + pkId));
        focusRowPkId = row.get("id");
        ((AbstractListPlugin) plugin).billListHyperLinkClick(new HyperLinkClickArgs(fieldName,
                new BillListHyperLinkClickEvent(new ListSelectedRow(focusRowPkId))));
    }

    public Object getFocusRowPkId() {
        return focusRowPkId;
    }

    /** Closes the form after its plug-ins' beforeClosed, and prints what it leaves unsaved. */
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

    /** Runs the operation unless a plug-in cancels it: save stores the bill, refresh reloads a list. */
    @Override
    public void invokeOperation(String operateKey) {
        BeforeDoOperationEventArgs args = new BeforeDoOperationEventArgs(new FormOperate(operateKey));
        plugin.beforeDoOperation(args);
        if (args.isCancel()) {
            return;
        }
        if ("save".equals(operateKey)) {
            out.println("saved " + parameter.getFormId() + " " + model.save());
        } else if ("refresh".equals(operateKey) && list) {
            refresh();
        }
    }

    /** The platform pushes the view's changes to the page here; the stand-in printed them as they came. */
    @Override
    public void sendFormAction(IFormView view) {
    }

    @Override
    public void showErrorNotification(String message) {
        out.println("error " + message);
    }
}
