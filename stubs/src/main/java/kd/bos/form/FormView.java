/** Stand-in for the platform's form and list views, each its own data model. */
package kd.bos.form;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Collectors;

import kd.bos.base.BaseShowParameter;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PackageDataEvent;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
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
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class FormView implements IFormView, IDataModel {
    public static PrintStream out = System.out;
    private static final Properties META = new Properties();

    static {
        try {
            META.load(FormView.class.getResourceAsStream("/forms.properties"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private final String pageId = UUID.randomUUID().toString();
    private final PageCache pageCache = new PageCache();
    private final Set<String> changed = new TreeSet<>();
    private final FormShowParameter parameter;
    private final FormView parent;
    private final AbstractListPlugin list;
    private final AbstractFormPlugin plugin;
    private final MainEntityType type;
    private DynamicObject data;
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
        type = new MainEntityType(formId, isList ? "" : META.getProperty(formId + ".fields", ""));
        Object pkId = parameter instanceof BaseShowParameter ? ((BaseShowParameter) parameter).getPkId() : null;
        data = copy(null, pkId == null ? new DynamicObject(null)
                : BusinessDataServiceHelper.load(formId, new QFilter("id", "=", pkId))[0]);
        plugin.setView(this);
        if (parent != null) {
            out.println((isList ? "list " : "show ") + parameter);
        }
        if (isList) {
            refresh();
        } else {
            // Only these two binding events fire when a form opens; the platform's form also
            // raises others, such as registerListener and afterCreateNewData.
            plugin.beforeBindData(new EventObject(this));
            plugin.afterBindData(new EventObject(this));
        }
    }

    private static class PageCache extends HashMap<String, String> implements IPageCache {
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

    /** A copy of the bill, or of an entry row, in its fields' types. */
    private DynamicObject copy(String entry, DynamicObject source) {
        DynamicObject object = new DynamicObject(entry == null ? type.getName() : entry);
        if (source.get("id") != null) {
            object.set("id", source.get("id"));
        }
        for (DynamicProperty property : type.getProperties().values()) {
            String rows = property.getEntry();
            if (Objects.equals(rows, entry)) {
                object.set(property.getName(), property.convert(source.get(property.getName())));
            } else if (entry == null && object.get(rows) == null) {
                List<?> stored = source.get(rows) == null ? new ArrayList<>() : (List<?>) source.get(rows);
                object.set(rows, stored.stream().map(row -> copy(rows, (DynamicObject) row))
                        .collect(Collectors.toCollection(ArrayList::new)));
            }
        }
        return object;
    }

    @SuppressWarnings("unchecked")
    private List<DynamicObject> rows(String entryName) {
        return (List<DynamicObject>) data.get(entryName);
    }

    private DynamicObject target(DynamicProperty property, int row) {
        return property.getEntry() == null ? data : rows(property.getEntry()).get(row);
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
        if (!type.getProperties().isEmpty()) {
            out.println("fields " + data + " changed " + changed);
        }
    }

    public void customEvent(String eventArgs) {
        plugin.customEvent(new CustomEventArgs(eventArgs));
    }

    public void click(String fieldName, long pkId) {
        focusRowPkId = pkId;
        list.billListHyperLinkClick(new HyperLinkClickArgs(fieldName, new BillListHyperLinkClickEvent(pkId)));
    }

    public Object getFocusRowPkId() {
        return focusRowPkId;
    }

    /** Closes the form; prints the changes left unsaved. */
    public void close() {
        plugin.beforeClosed(new BeforeClosedEvent(this));
        out.println("closed " + parameter.getFormId() + " unsaved " + changed);
        parent.shown = null;
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    /**
     * Every listed key gives a new CustomControl, so a cast to another control type fails here,
     * while the platform returns the control of the type its metadata defines.
     */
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
        return this;
    }

    @Override
    public IPageCache getPageCache() {
        return pageCache;
    }

    /** Runs the operation unless the plug-in cancels it. */
    @Override
    public void invokeOperation(String operateKey) {
        BeforeDoOperationEventArgs args = new BeforeDoOperationEventArgs(new FormOperate(operateKey));
        plugin.beforeDoOperation(args);
        // Only save and refresh act here, and no afterDoOperation follows; the platform runs
        // whatever operation its metadata defines for the key.
        if (!args.isCancel() && "save".equals(operateKey)) {
            BusinessDataServiceHelper.save(data);
            data = copy(null, data);
            changed.clear();
            out.println("saved " + parameter.getFormId() + " " + data.get("id"));
        } else if (!args.isCancel() && "refresh".equals(operateKey) && list != null) {
            refresh();
        }
    }

    /**
     * The platform sends the given view's pending actions to its client; here this does nothing.
     */
    @Override
    public void sendFormAction(IFormView view) {
        // the changes were printed as they came
    }

    @Override
    public void showErrorNotification(String message) {
        // The platform shows the message to the user; here it only becomes an error line.
        out.println("error " + message);
    }

    @Override
    public Object getValue(String name, int row) {
        return target(type.getProperties().get(name), row).get(name);
    }

    @Override
    public void setValue(String name, Object value, int row) {
        DynamicProperty property = type.getProperties().get(name);
        target(property, row).set(name, property.convert(value));
        changed.add(name);
        plugin.propertyChanged(new PropertyChangedArgs(property));
    }

    @Override
    public int getEntryRowCount(String entryName) {
        return rows(entryName).size();
    }

    @Override
    public int createNewEntryRow(String entryName) {
        rows(entryName).add(copy(entryName, new DynamicObject(null)));
        changed.add(entryName);
        return rows(entryName).size() - 1;
    }

    @Override
    public MainEntityType getDataEntityType() {
        return type;
    }

    @Override
    public void setDataChanged(boolean dataChanged) {
        // True is ignored here, while the platform then marks the model as changed.
        if (!dataChanged) {
            changed.clear();
        }
    }

    @Override
    public void setDataChanged(String name, boolean dataChanged) {
        if (dataChanged) {
            changed.add(name);
        } else {
            changed.remove(name);
        }
    }
}
