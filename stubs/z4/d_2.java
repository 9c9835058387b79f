// Stand-in for Firebase Analytics' connector (obfuscated): f registers a listener for an origin and returns its
// handle; no analytics event ever reaches it.
package z4;

import android.util.Log;

public class d_2 {
    public Object f(String origin, Object listener) {
        Log.i("Analytics", "listener registered for " + origin);
        return listener;
    }
}
