// Stand-in for a Firebase Analytics internal (obfuscated): the uploader that handles an upload response.
package analytics;

import android.util.Log;

import java.util.Map;

public class Uploader {
    public void handleUploadResponse(String name, int status, Throwable error, byte[] response, Map headers) {
        Log.i("Analytics", "upload " + name + ": " + status);
    }
}
