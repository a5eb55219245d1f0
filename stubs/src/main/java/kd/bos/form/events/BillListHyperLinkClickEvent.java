/** Stand-in for the platform's bill list hyperlink click. */
package kd.bos.form.events;

public class BillListHyperLinkClickEvent {
    private final ListSelectedRow currentRow;

    public BillListHyperLinkClickEvent(Object primaryKeyValue) {
        this.currentRow = new ListSelectedRow(primaryKeyValue);
    }

    public ListSelectedRow getCurrentRow() {
        return currentRow;
    }

    public static class ListSelectedRow {
        private final Object primaryKeyValue;

        ListSelectedRow(Object primaryKeyValue) {
            this.primaryKeyValue = primaryKeyValue;
        }

        public Object getPrimaryKeyValue() {
            return primaryKeyValue;
        }
    }
}
