// Stand-in for a Firebase Analytics internal (obfuscated): the event interceptor callback, zza(name, params).
package w3;

import android.os.Bundle;

public interface c1_2 {
    void zza(String name, Bundle params);
}
