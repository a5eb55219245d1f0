/** Stand-in for the recruitment base data's not-changed helper. */
package kd.tsc.tsrbd.common.utils;

import kd.bos.entity.datamodel.IDataModel;

public class NotDataChangeUtils {
    public static void setPropertyNotDataChanged(IDataModel model, String[] names) {
        for (String name : names) {
            model.setDataChanged(name, false);
        }
    }
}
