// Stand-in for a Firebase Analytics internal (obfuscated): the upload response callback.
package analytics;

import java.util.Map;

public interface UploadCallback {
    void onUploadResponse(String name, int status, Throwable error, byte[] response, Map headers);
}
