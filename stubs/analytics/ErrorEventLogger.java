// Stand-in for a Firebase Analytics internal (obfuscated): logs an _err event with the given params; only the
// client side (an empty first argument) may call it.
package analytics;

import android.os.Bundle;

public interface ErrorEventLogger {
    void logErrorEvent(String str, Bundle params);
}
