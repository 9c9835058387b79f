// Stand-in for Firebase Analytics' log (obfuscated): its verbose channel, written to logcat.
package analytics;

import android.util.Log;

public class Logger {
    public final Channel verbose = new Channel();

    public static final class Channel {
        public void log(String message) {
            Log.v("Analytics", message);
        }

        public void log(Object value, String message) {
            Log.v("Analytics", message + ": " + value);
        }
    }
}
