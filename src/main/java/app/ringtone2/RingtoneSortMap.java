/*
 * Holds, by SortOrder ordinal, 1 for None, 2 for Ascending and 3 for Descending, with 0 for other
 * constants; a NoSuchFieldError from an absent constant is caught.
 */
package app.ringtone2;

import sorting.SortOrder;

public abstract class RingtoneSortMap
{
    // Switch position of each sort order
    public static final int[] sortOrderCases = new int[SortOrder.values().length];

    static {
        try {
            sortOrderCases[SortOrder.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sortOrderCases[SortOrder.Ascending.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sortOrderCases[SortOrder.Descending.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
