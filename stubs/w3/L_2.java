// Stand-in for a Firebase Analytics internal (obfuscated): the upload response callback.
package w3;

import java.util.Map;

public interface L_2 {
    void c(String name, int status, Throwable error, byte[] response, Map headers);
}
