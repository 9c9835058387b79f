/*
 * Plain mutable record grouping an item list with an index, path, title and size.
 */
package app.ringtone;

import java.util.ArrayList;

public final class ItemGroup {
    public ArrayList items;
    public int index;
    public String path;
    public String title;
    public int size;
}
