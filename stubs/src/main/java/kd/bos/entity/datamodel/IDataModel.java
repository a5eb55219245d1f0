/** Stand-in for the platform's data model of a form. */
package kd.bos.entity.datamodel;

import kd.bos.entity.MainEntityType;

public interface IDataModel {
    /**
     * Entry fields use row 0 here, not the platform's focused entry row.
     */
    default Object getValue(String name) {
        return getValue(name, 0);
    }

    Object getValue(String name, int row);

    default void setValue(String name, Object value) {
        setValue(name, value, 0);
    }

    void setValue(String name, Object value, int row);

    int getEntryRowCount(String entryName);

    int createNewEntryRow(String entryName);

    MainEntityType getDataEntityType();

    void setDataChanged(boolean dataChanged);

    void setDataChanged(String name, boolean dataChanged);
}
