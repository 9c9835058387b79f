/*
 * Mutable holder pairing a destination File with a name string.
 */
package app.ringtone;

import java.io.File;

public final class ExportTarget {
    public File file;
    public String name;
}
