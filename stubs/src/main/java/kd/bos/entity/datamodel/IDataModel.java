/** Stand-in for the platform's data model of a form. */
package kd.bos.entity.datamodel;

import kd.bos.entity.MainEntityType;

public interface IDataModel {
    Object getValue(String name);

    Object getValue(String name, int row);

    void setValue(String name, Object value);

    void setValue(String name, Object value, int row);

    int getEntryRowCount(String entryName);

    int createNewEntryRow(String entryName);

    MainEntityType getDataEntityType();

    void setDataChanged(boolean dataChanged);

    void setDataChanged(String name, boolean dataChanged);
}
