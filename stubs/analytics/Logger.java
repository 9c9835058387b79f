// Stand-in for Firebase Analytics' log (obfuscated): t is its verbose channel, written to logcat.
package analytics;

import android.util.Log;

public class Logger {
    public final Channel t = new Channel();

    public static final class Channel {
        public void a(String message) {
            Log.v("Analytics", message);
        }

        public void b(Object value, String message) {
            Log.v("Analytics", message + ": " + value);
        }
    }
}
