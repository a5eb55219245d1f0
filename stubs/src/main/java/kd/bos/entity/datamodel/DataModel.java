/** Stand-in for the platform's data model: one bill's typed values, its entry rows and what has changed. */
package kd.bos.entity.datamodel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class DataModel implements IDataModel {
    private final MainEntityType type;
    private final Consumer<PropertyChangedArgs> listener;
    private final Set<String> changed = new TreeSet<>();
    private DynamicObject data;

    /** Loads the stored bill with the primary key, or starts a new one without; listener hears each change. */
    public DataModel(MainEntityType type, Object pkId, Consumer<PropertyChangedArgs> listener) {
        this.type = type;
        this.listener = listener;
        data = copy(null, pkId == null ? new DynamicObject(null)
                : BusinessDataServiceHelper.load(type.getName(), new QFilter("id", "=", pkId))[0]);
    }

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

    @Override
    public Object getValue(String name) {
        return getValue(name, 0);
    }

    @Override
    public Object getValue(String name, int row) {
        return target(type.getProperties().get(name), row).get(name);
    }

    @Override
    public void setValue(String name, Object value) {
        setValue(name, value, 0);
    }

    @Override
    public void setValue(String name, Object value, int row) {
        DynamicProperty property = type.getProperties().get(name);
        target(property, row).set(name, property.convert(value));
        changed.add(name);
        listener.accept(new PropertyChangedArgs(property));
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

    public Set<String> getChangedProperties() {
        return changed;
    }

    public Object save() {
        BusinessDataServiceHelper.save(data);
        data = copy(null, data);
        changed.clear();
        return data.get("id");
    }

    @Override
    public String toString() {
        return data + " changed " + changed;
    }
}
