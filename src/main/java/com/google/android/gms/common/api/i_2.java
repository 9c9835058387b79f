package com.google.android.gms.common.api;

/**
 * The gms Api handle under its obfuscated name: wraps the real Api.
 */
public final class i_2 {
    public final Api<?> api;

    public i_2(Api<?> api) {
        this.api = api;
    }
}
