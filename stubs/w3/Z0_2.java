// Stand-in for a Firebase Analytics internal (obfuscated): the uploader that handles an upload response.
package w3;

import android.util.Log;

import java.util.Map;

public class Z0_2 {
    public void i(String name, int status, Throwable error, byte[] response, Map headers) {
        Log.i("Analytics", "upload " + name + ": " + status);
    }
}
