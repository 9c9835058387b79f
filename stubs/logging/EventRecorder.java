// Stand-in for the Crashlytics session log (renamed): keeps each log message in memory and logs it.
package logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class EventRecorder {
    /** Logged messages, one line each: "time message". */
    public static final List<String> messages = new ArrayList<>();

    public void writeToLog(String message, long time) {
        synchronized (messages) {
            // Never trimmed; Crashlytics caps its log.
            messages.add(time + " " + message);
        }
        Log.i("CrashReport", "log " + time + " " + message);
    }
}
