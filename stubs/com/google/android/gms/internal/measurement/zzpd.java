// Stand-in for a Firebase Analytics feature-flag holder (obfuscated): zzc() loads the flag, which is off.
package com.google.android.gms.internal.measurement;

public final class zzpd {
    public static boolean zzc() {
        return false;
    }
}
