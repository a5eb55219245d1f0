/** Stand-in for the platform's form view. */
package kd.bos.form;

import kd.bos.entity.datamodel.IDataModel;

public interface IFormView {
    String getPageId();

    <T> T getControl(String key);

    void showForm(FormShowParameter parameter);

    FormShowParameter getFormShowParameter();

    IFormView getParentView();

    IDataModel getModel();

    IPageCache getPageCache();

    /**
     * Returns nothing here; the platform's returns an OperationResult.
     */
    void invokeOperation(String operateKey);

    void sendFormAction(IFormView view);

    void showErrorNotification(String message);
}
