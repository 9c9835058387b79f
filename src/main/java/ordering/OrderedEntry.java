package ordering;

/** An entry sorted by its order value (ItemComparator key 5). */
public class OrderedEntry {
    /**
     * Plain mutable field; changing it after a sort leaves the list out of order.
     */
    public int order;
}
