package download;

import android.os.Environment;

/**
 * What a tone is saved as, with the public folder it goes into. ALL names no folder: it is used
 * with tones that already have an absolute path.
 */
public enum RingtoneType {
    RINGTONES(Environment.DIRECTORY_RINGTONES),
    NOTIFICATIONS(Environment.DIRECTORY_NOTIFICATIONS),
    ALARM(Environment.DIRECTORY_ALARMS),
    DOWNLOADS(Environment.DIRECTORY_DOWNLOADS),
    /**
     * The folder is null, and toneFile reads it only for keys that are not absolute paths.
     */
    ALL(null);

    public final String folder;

    RingtoneType(String folder) {
        this.folder = folder;
    }
}
