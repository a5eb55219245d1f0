/** Stand-in for the platform's hyperlink click in a list. */
package kd.bos.form.events;

public class HyperLinkClickArgs extends CancelEventArgs {
    private final String fieldName;

    public HyperLinkClickArgs(String fieldName, BillListHyperLinkClickEvent hyperLinkClickEvent) {
        super(hyperLinkClickEvent);
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return fieldName;
    }

    /**
     * Returns Object here, not the platform's HyperLinkClickEvent.
     */
    public Object getHyperLinkClickEvent() {
        return getSource();
    }
}
