/** Stand-in for the platform's event before an operation. */
package kd.bos.form.events;

import kd.bos.form.operate.FormOperate;

public class BeforeDoOperationEventArgs extends CancelEventArgs {
    public BeforeDoOperationEventArgs(FormOperate operate) {
        super(operate);
    }
}
