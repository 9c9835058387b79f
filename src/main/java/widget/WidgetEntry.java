package widget;

/** An entry sorted by its position (ItemComparator default key). */
public class WidgetEntry {
    /**
     * Plain mutable field; changing it after a sort leaves that sorted order stale.
     */
    public int position;
}
