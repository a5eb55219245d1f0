/** Stand-in for the platform's list plug-in base. */
package kd.bos.list.plugin;

import kd.bos.entity.datamodel.events.PackageDataEvent;
import kd.bos.form.FormView;
import kd.bos.form.events.HyperLinkClickArgs;
import kd.bos.form.plugin.AbstractFormPlugin;

public abstract class AbstractListPlugin extends AbstractFormPlugin {
    public Object getFocusRowPkId() {
        return ((FormView) getView()).getFocusRowPkId();
    }

    public void billListHyperLinkClick(HyperLinkClickArgs args) {
    }

    public void packageData(PackageDataEvent evt) {
    }
}
