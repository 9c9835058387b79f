// Stand-in for Firebase In-App Messaging's logging (obfuscated): h() logs a debug line.
package v4;

import android.util.Log;

public final class a_2 {
    public static void h() {
        Log.d("FIAM", "Subscribing to analytics events.");
    }
}
