package com.google.android.gms.common.internal;

/** Preconditions (renamed): i = checkNotNull. */
public final class J_2 {

    public static Object i(Object reference) {
        return Preconditions.checkNotNull(reference);
    }
}
