// Stand-in for Firebase In-App Messaging's analytics listener (obfuscated): g is the emitter it feeds.
package r5;

import x6.k_2;

public class o_2 {
    public k_2 g;
}
