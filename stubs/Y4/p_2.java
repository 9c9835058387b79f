// Stand-in for ShortDynamicLink (obfuscated): g is the short link.
package Y4;

import android.net.Uri;

public final class p_2 {
    public Uri g;
}
