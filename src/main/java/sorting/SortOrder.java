package sorting;

/** Sort state of a tone list: off, ascending or descending (declaration order is relied on). */
public enum SortOrder {
    None,
    Ascending,
    Descending
}
